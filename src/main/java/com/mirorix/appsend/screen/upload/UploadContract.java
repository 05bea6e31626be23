/*
 * The view takes upload entries and upload data, handles add, cancel and item clicks, and starts
 * the upload. Its Listener also covers load completion, retry, and camera or picker requests.
 */
package com.mirorix.appsend.screen.upload;

import images.ImageItem;

import uploaddata.UploadData;

import android.os.Bundle;

import app.category.UploadFormListener;

import uploadentries.UploadEntry;

import items.ClickTarget;
import items.LongClickAction;
import app.list.adapter.ListItem;

import java.util.List;

/**
 * Upload screen contract; it also takes category events as a UploadFormListener, and its Listener
 * reports image, post and upload outcomes.
 */
public interface UploadContract extends UploadFormListener {

    interface Listener {

        void onClose();

        void onLoadFinished();

        void onRetry();

        void onTakePhoto();

        void onPickImage();

        /**
         * Gives the current image list together with a selected count.
         */
        void onImagesChanged(List<ImageItem> imageItems, int selectedCount);

        void onPostCreated(String postId, String text, boolean uploadSelected);

        void onUploadSuccess();

        /**
         * Long clicks carry the chosen action as well as the item and its click target.
         */
        void onItemLongClick(ListItem listItem, ClickTarget clickTarget, LongClickAction action);
    }

    Bundle getArguments();

    void onAddClick();

    void onCancel();

    void setListener(Listener listener);

    /**
     * Short clicks come to the view itself with the item and its click target, unlike long clicks,
     * which go to Listener.
     */
    void onItemClick(ListItem listItem, ClickTarget clickTarget);

    void setUploadItems(List<UploadEntry> uploadEntries);

    void setUploadData(UploadData uploadData);

    void showProgress();

    void hideProgress();

    void startUpload();

    void finish();
}
