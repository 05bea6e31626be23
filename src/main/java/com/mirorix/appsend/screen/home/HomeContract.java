/*
 * View side of the home screen: it takes an adapter, progress and error toggles and a finish call,
 * and reports each navigation choice to Listener, with one method per destination.
 */
package com.mirorix.appsend.screen.home;

import homelist.HomeAdapter;

import android.os.Bundle;

public interface HomeContract {

    interface Listener {

        /**
         * Takes both the package name and the display label of the app to open.
         */
        void openApp(String packageName, String packageLabel);

        void openUpload();

        void openUpdates();

        void openInstalled();

        void openPermissions();

        void openSettings();

        void openFeedback();

        void openAbout();

        void openSearch();

        void openGallery();

        void openProfile();

        void openReviews();

        void openRatings();

        void openSubscriptions();

        /**
         * Takes the post's id as a string.
         */
        void openPost(String postId);

        void refresh();
    }

    Bundle getArguments();

    void setAdapter(HomeAdapter adapter);

    void setListener(Listener listener);

    void showProgress();

    void hideProgress();

    void showError();

    void hideError();

    void finish();

}
