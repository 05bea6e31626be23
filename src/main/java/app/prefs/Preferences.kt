package app.prefs

import android.content.Context
import app.info.Settings

/**
 * The app's theme setting, as the app rows read it.
 */
class Preferences(context: Context) {

    private val settings = Settings(context)

    /**
     * Light theme is the negation of the dark-theme setting.
     */
    fun isLightTheme(): Boolean = !settings.isDarkTheme
}
