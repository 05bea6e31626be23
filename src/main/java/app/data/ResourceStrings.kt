/*
 * Supplies the main screen's texts from Android string resources, with getFormattedMessage
 * inserting the given message as the format argument of its string.
 */
package app.data

import android.content.res.Resources

class ResourceStrings(private val resources: Resources) : ResourceProvider {

    override fun getTitleText(): String {
        return resources.getString(R.string.app_name)
    }

    override fun getSubtitleText(): String {
        return resources.getString(R.string.title_public_photo_series)
    }

    override fun getEmptyText(): String {
        return resources.getString(R.string.message_empty_series_added)
    }

    override fun getFormattedMessage(message: String): String {
        // The message fills the single format slot of message_fmt_generic.
        return resources.getString(R.string.message_fmt_generic, message)
    }

    override fun getDefaultSender(): String {
        return resources.getString(R.string.chat_default_sender)
    }
}
