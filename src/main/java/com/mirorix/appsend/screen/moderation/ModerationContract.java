package com.mirorix.appsend.screen.moderation;

import api.ApiCall;

import app.model.UploadItem;

import java.util.List;

public interface ModerationContract {

    ApiCall<List<UploadItem>> listApps(String query);

    // Bridge for calls to listApps that omit the query argument
    public final class DefaultImpls {
        /**
         * Bit 0 of i set means the caller left the query out, so null is passed; a non-null obj
         * marks a super call and is rejected.
         */
        public static ApiCall listApps$default(ModerationContract moderationContract, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listApps");
            } else if ((i & 1) != 0) {
                str = null;
            }
            return moderationContract.listApps(str);
        }
    }
}
