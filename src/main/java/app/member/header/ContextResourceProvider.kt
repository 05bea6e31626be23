/*
 * Turns raw member timestamps and role codes into localized display strings, with times formatted
 * by the injected RelativeTimeFormatter.
 */
package app.member.header

import android.content.Context
import app.info.RelativeTimeFormatter

class ContextResourceProvider(private val context: Context,
                              private val timeProvider: RelativeTimeFormatter) : ResourceProvider {

    override fun formatLastSeen(time: Long, threshold: Long): String {
        val isOnline = System.currentTimeMillis() - time < threshold
        return when {
            // Zero means there is no recorded visit, and this case is checked before the online
            // one. Spaces become non-breaking so each phrase stays on one line.
            time == 0L -> context.getString(R.string.never_seen)
            isOnline -> context.getString(R.string.online)
            else -> context.getString(R.string.last_seen, timeProvider.format(time))
        }.replace(' ', '\u00A0')
    }

    override fun roleName(role: Int) = context.getString(when (role) {
        // Codes 100, 200 and 300 get their own strings, and any other value falls back to the
        // member label.
        100 -> R.string.role_moderator
        200 -> R.string.role_administrator
        300 -> R.string.role_vip
        else -> R.string.role_member
    })

    override fun formatJoinTime(time: Long) = context.getString(R.string.joined_on,
            timeProvider.format(time)).replace(' ', '\u00A0')
}
