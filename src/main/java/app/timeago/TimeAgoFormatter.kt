/*
 * Puts the relative time text into the rating_created_at string, then turns every plain space into
 * a non-breaking space (char 160) so no line break falls inside the phrase.
 */
package app.timeago

import android.content.Context
import app.R.string
import app.info.RelativeTimeFormatter

class TimeAgoFormatter(private val context: Context, private val timeProvider: RelativeTimeFormatter) :
    TimeTextFormatter {
    override fun formatTimeAgo(timestamp: Long): String = context
        .getString(string.rating_created_at, timeProvider.format(timestamp))
        .replace(' ', (160).toChar())
}
