/*
 * View side of the post editor, which is also a SubmitListener: it takes post images and post data
 * and can publish. Listener reports leaving, discarding, picked images with an index, publishing
 * and saving.
 */
package com.mirorix.appsend.screen.post;

import images.ImageItem;

import android.os.Bundle;

import app.feed.model.PostImage;

import postdata.PostData;

import postsubmit.SubmitListener;

import java.util.List;

public interface PostContract extends SubmitListener {

    interface Listener {

        void leaveScreen(Integer num);

        void onDiscard();

        void onImagesSelected(List<ImageItem> list, int i);

        void onPublish();

        void onSave();
    }

    Bundle getArguments();

    void setListener(Listener listener);

    void setPostItems(List<PostImage> list);

    void setPostData(PostData postData);

    void publish();

    void showProgress();

    void hideProgress();

    void finish();
}
