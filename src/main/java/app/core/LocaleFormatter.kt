/*
 * Writes sizes, dates and counts in one fixed locale, as the SizeFormatter the installed-apps code
 * asks for; no call changes any state.
 */
package app.core

import app.screen.installed.SizeFormatter
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale

/**
 * Sizes (B, KB, MB, GB), dates and counts as the user's locale writes them.
 */
class LocaleFormatter(private val locale: Locale) : SizeFormatter {

    /**
     * Divides by 1024 until the value drops below 1024 or reaches GB: 1536 gives "1.5 KB",
     * 5,000,000,000 gives "4.7 GB", and anything larger stays in GB.
     */
    override fun formatSize(size: Long): String {
        var value = size.toDouble()
        var unit = 0
        while (value >= 1024 && unit < UNITS.lastIndex) {
            value /= 1024
            unit++
        }
        // Under 1024, zero and negative sizes included, the exact whole count is printed with B,
        // as in "512 B".
        return if (unit == 0) "$size B" else String.format(locale, "%.1f %s", value, UNITS[unit])
    }

    override fun formatTime(time: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(Date(time))

    override fun formatCount(size: Long): String = NumberFormat.getIntegerInstance(locale).format(size)

    private companion object {
        val UNITS = arrayOf("B", "KB", "MB", "GB")
    }
}
