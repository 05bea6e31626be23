package app.info

import android.content.Context
import android.text.format.DateUtils
import app.R.plurals
import app.R.string
import java.util.concurrent.TimeUnit

class RelativeTimeFormatterImpl(private val context: Context) : RelativeTimeFormatter {
    override fun format(timeMillis: Long): String {
        val timeDeltaMillis = System.currentTimeMillis() - timeMillis

        val deltaDays = TimeUnit.MILLISECONDS.toDays(timeDeltaMillis).toInt()
        // Approximate months, e.g. 45 days gives 45*12/365 = 1.
        val deltaMonths = deltaDays * 12 / 365
        val deltaYears = deltaDays / 365
        val isToday = DateUtils.isToday(timeMillis)
        // Yesterday is the calendar day before today: one day later, the time falls on today.
        val isYesterday: Boolean = DateUtils.isToday(timeMillis + DateUtils.DAY_IN_MILLIS)
        val lessThanMonth = deltaMonths == 0
        val lessThanYear = deltaYears == 0

        return when {
            isToday -> context.getString(string.today)
            isYesterday -> context.getString(string.yesterday)
            // Reached for up to 30 days (1 when the time lies two calendar days back, under 48 hours
            // ago), since 31 days already gives one month.
            lessThanMonth -> context.resources.getQuantityString(plurals.days_ago, deltaDays, deltaDays)
            lessThanYear -> context.resources.getQuantityString(plurals.months_ago, deltaMonths, deltaMonths)
            else -> context.resources.getQuantityString(plurals.years_ago, deltaYears, deltaYears)
        }
    }
}
