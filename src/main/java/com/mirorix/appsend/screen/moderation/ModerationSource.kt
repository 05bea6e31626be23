/*
 * Wraps the server's moderation queue request, filtered by an optional query string, in an ApiCall
 * that yields upload items.
 */
package com.mirorix.appsend.screen.moderation

import api.ApiCall
import app.info.Api
import app.model.UploadItem

/**
 * The moderation queue on the server.
 */
class ModerationSource(private val api: Api) : ModerationContract {

    override fun listApps(query: String?): ApiCall<List<UploadItem>> = ApiCall(api.moderationQueue(query))
}
