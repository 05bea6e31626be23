/*
 * Reviews list view that also acts as an ItemClickListener and loads reviews itself; its Listener
 * reports retries and review clicks by id and type.
 */
package com.mirorix.appsend.screen.reviews;

import listener.ItemClickListener;

import android.os.Bundle;

public interface ReviewsContract extends ItemClickListener {

    interface Listener {

        void onRetry();

        void onReviewClick(String reviewId, String type);
    }

    Bundle getArguments();

    void loadReviews();

    void setAdapter(ReviewsAdapter adapter);

    void setListener(Listener listener);

    void showProgress();

    void hideProgress();

    void finish();

}
