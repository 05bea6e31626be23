/*
 * Turns item values into display text: upload timestamps become day.month.two-digit-year strings
 * in the given locale, and versions fill a string resource template.
 */
package app.description

import android.content.res.Resources
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class DefaultDescriptionFormatter(
    private val resources: Resources,
    private val locale: Locale
) : DescriptionFormatter {

    private val dateFormat: DateFormat = SimpleDateFormat("dd.MM.yy", locale)

    override fun formatDate(timestamp: Long): String {
        // The Long is boxed and read as epoch milliseconds.
        return dateFormat.format(timestamp)
    }

    override fun formatVersion(versionName: String, versionCode: Int): String {
        return resources.getString(R.string.version_format, versionName, versionCode)
    }

}
