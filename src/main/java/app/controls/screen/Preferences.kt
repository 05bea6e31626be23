package app.controls.screen

import android.content.Context

/**
 * The updates' mode setting: on for "always", off for "one time".
 */
interface Preferences {

    fun isModeTitleEnabled(): Boolean

    fun setModeTitleEnabled(enabled: Boolean)
}

/**
 * The mode kept in the default preferences file (package name + "_preferences").
 */
class ModePreferences(context: Context) : Preferences {

    /**
     * The same file as the default preferences, so a settings screen reading this key sees the
     * same value.
     */
    private val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * An absent key reads as false, so the mode is "one time" until set.
     */
    override fun isModeTitleEnabled() = preferences.getBoolean(KEY_MODE, false)

    override fun setModeTitleEnabled(enabled: Boolean) = preferences.edit().putBoolean(KEY_MODE, enabled).apply()

    companion object {
        const val KEY_MODE = "pref_update_mode_always"
    }
}
