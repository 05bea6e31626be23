/*
 * View side of the gallery screen: it receives an image data source and progress calls, shows one
 * image, and reports item picks and selection changes through Listener.
 */
package com.mirorix.appsend.screen.gallery;

import images.ImageDataSource;

import android.net.Uri;
import android.os.Bundle;

public interface GalleryContract {

    interface Listener {
        void onItemSelected(final String itemId, final String folderName);

        void onSelectionChanged(final boolean hasSelection);
    }

    Bundle getArguments();

    void setDataSource(ImageDataSource dataSource);

    void showImage(Uri uri);

    void setListener(final Listener listener);

    void showProgress();

    void hideProgress();

    void finish();

}
