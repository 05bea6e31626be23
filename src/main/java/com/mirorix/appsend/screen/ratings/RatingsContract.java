/*
 * Ratings list view that is also a RatingListener; its Listener reports closing and the chosen
 * rating value.
 */
package com.mirorix.appsend.screen.ratings;

import ratings.RatingListener;

import android.os.Bundle;

public interface RatingsContract extends RatingListener {

    interface Listener {

        void onClose();

        void onRatingSelected(int rating);
    }

    Bundle getArguments();

    void setAdapter(RatingsAdapter adapter);

    void showProgress();

    void hideProgress();

    void finish();

    void setListener(Listener listener);
}
