/*
 * Reads the dark theme flag from the package-name preferences file, returning false when the key
 * was never stored.
 */
package app.itemlist

import android.content.Context
import android.content.SharedPreferences

class SharedThemeSettings(context: Context) : ThemeSettings {

    private val preferences: SharedPreferences =

        context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )

    override fun isDarkTheme(): Boolean {

        return preferences.getBoolean(
            "pref_dark_theme",
            false
        )

    }
}
