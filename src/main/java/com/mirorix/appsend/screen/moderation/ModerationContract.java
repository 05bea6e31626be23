/*
 * Returns an ApiCall that lists upload items matching a query.
 */
package com.mirorix.appsend.screen.moderation;

import api.ApiCall;

import app.model.UploadItem;

import java.util.List;

public interface ModerationContract {

    ApiCall<List<UploadItem>> listApps(String query);
}
