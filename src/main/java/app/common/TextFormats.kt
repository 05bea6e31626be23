package app.common

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import app.core.LocaleFormatter
import java.util.Locale

/**
 * Texts written for the locale of the given resources.
 */
object TextFormats {

    /** A size in bytes as B, KB, MB or GB. */
    @JvmStatic
    fun formatBytes(resources: Resources, bytes: Long): String =
        LocaleFormatter(ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()).formatSize(bytes)
}
