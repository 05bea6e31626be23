/*
 * Supplies the item list's fixed labels and status texts by reading string resources from the
 * given Resources, so each call returns text for the current configuration. Byte counts are
 * formatted by TextFormats using the same Resources.
 */
package app.itemlist

import android.content.res.Resources
import app.common.TextFormats

class ResourceStringProvider(
    private val resources: Resources
) : StringProvider {

    /**
     * Each getter looks its string up on every call rather than caching it.
     */
    override fun getTitle(): String = resources.getString(R.string.label_dashboard)

    override fun getSubtitle(): String = resources.getString(R.string.heading_new_and_signed_in)

    override fun getEmptyMessage(): String = resources.getString(R.string.empty_uploaded_last_24_hours)

    override fun getErrorMessage(): String = resources.getString(R.string.label_loading_failed)

    override fun getRetryLabel(): String = resources.getString(R.string.ui_message_retry)

    override fun downloadingText(): String = resources.getString(R.string.app_list_downloading)

    override fun pausedText(): String = resources.getString(R.string.app_list_paused)

    override fun errorText(): String = resources.getString(R.string.app_list_status_error)

    override fun warningText(): String = resources.getString(R.string.app_list_status_warning)

    override fun unavailableText(): String = resources.getString(R.string.app_list_unavailable)

    override fun formatBytes(bytes: Long): String {

        return TextFormats.formatBytes(resources, bytes)

    }
}
