package com.mirorix.appsend.screen.post;

import images.ImageItem;

import android.os.Bundle;

import app.feed.model.PostImage;

import postdata.PostData;

import postsubmit.SubmitListener;

import java.util.List;

/**
 * Post editor contract; it also receives submit events as a SubmitListener.
 */
public interface PostContract extends SubmitListener {

    interface Listener {

        // Bridge for calls to leaveScreen that omit the argument
        public final class DefaultImpls {
            /**
             * When bit 0 of i is set, num falls back to 0, so this bridge never passes null; a
             * non-null obj marks a super call and is rejected.
             */
            public static void leaveScreen$default(Listener listener, Integer num, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: leaveScreen");
                }
                listener.leaveScreen((i & 1) != 0 ? Integer.valueOf(0) : num);
            }
        }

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
