/*
 * Reads the dark theme flag from a private preferences file named after the package plus
 * "_preferences".
 */
package app.data

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesStore(context: Context) : Preferences {

    private val prefs: SharedPreferences = context.getSharedPreferences(
        context.packageName + "_preferences",
        Context.MODE_PRIVATE
    )

    override fun isDarkThemeEnabled(): Boolean {
        // A missing key reads as false.
        return prefs.getBoolean("pref_dark_theme", false)
    }
}
