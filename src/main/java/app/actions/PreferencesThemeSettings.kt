/*
 * Reports whether the boolean "pref_dark_theme" is set in the package-named preferences file, and
 * gives false when it is unset.
 */
package app.actions

import android.content.Context
import android.content.SharedPreferences

class PreferencesThemeSettings(context: Context) : ReadinessCheck {

    private val preferences: SharedPreferences = context.getSharedPreferences(
        context.packageName + "_preferences",
        Context.MODE_PRIVATE
    )

    override fun isReady(): Boolean {
        return preferences.getBoolean("pref_dark_theme", false)
    }

}
