/*
 * View side of the rating form: it takes rating data and progress calls, and reports only changes
 * to the recommend choice.
 */
package com.mirorix.appsend.screen.rate;

import ratedata.RatingData;

import android.os.Bundle;

public interface RateContract {

    interface Listener {

        void onRecommendChanged(final boolean recommend);
    }

    Bundle getArguments();

    void setListener(final Listener listener);

    void setRatingData(final RatingData ratingData);

    void showProgress();

    void hideProgress();

    void finish();

}
