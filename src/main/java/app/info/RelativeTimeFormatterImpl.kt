package app.info

import android.content.Context
import android.text.format.DateUtils
import app.R.plurals
import app.R.string
import java.util.concurrent.TimeUnit

class RelativeTimeFormatterImpl(private val context: Context) : RelativeTimeFormatter {
    override fun formatRelativeTime(timeMillis: Long): String {
        val timeDeltaMillis = System.currentTimeMillis() - timeMillis

        val deltaDays = TimeUnit.MILLISECONDS.toDays(timeDeltaMillis).toInt()
        // Approximate months, e.g. 45 days gives 45*12/365 = 1.
        val deltaMonths = deltaDays * 12 / 365
        val deltaYears = deltaDays / 365
        val isToday = DateUtils.isToday(timeMillis)
        // Any non-today time within one day counts as yesterday, including a future timestamp,
        // whose delta is negative.
        val isYesterday: Boolean = deltaDays <= 1 && !isToday
        val lessThanMonth = deltaMonths == 0
        val lessThanYear = deltaYears == 0

        return when {
            isToday -> context.getString(string.today)
            isYesterday -> context.getString(string.yesterday)
            // Reached only for 2 to 30 days, since 31 days already gives one month.
            lessThanMonth -> context.resources.getQuantityString(plurals.days_ago, deltaDays, deltaDays)
            lessThanYear -> context.resources.getQuantityString(plurals.months_ago, deltaMonths, deltaMonths)
            else -> context.resources.getQuantityString(plurals.years_ago, deltaYears, deltaYears)
        }
    }
}
