package app.common

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.info.Settings

/**
 * Applies the app's theme setting (Settings.isDarkTheme) to an activity; called before its
 * super.onCreate.
 */
object ThemeHelper {

    @JvmStatic
    fun applyTheme(activity: AppCompatActivity) {
        // Sets only this activity's night mode; the app-wide default is left as it is.
        activity.delegate.localNightMode = if (Settings(activity).isDarkTheme) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
    }
}
