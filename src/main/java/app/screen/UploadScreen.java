package app.screen;

import app.list.adapter.ItemView;

import k5.r_2;

import w5.a_2;

/**
 * View contract for the upload screen; it extends ItemView, so implementers also meet that
 * list-view contract.
 */
public interface UploadScreen extends ItemView {

    /**
     * resId is an integer resource id, not message text.
     */
    void showMessage(int resId);

    /**
     * Stores the callback that the screen invokes.
     */
    void setCallback(a_2<r_2> callback);

}
