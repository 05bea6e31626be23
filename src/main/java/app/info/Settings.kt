package app.info

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own settings, kept in the default preferences file (package name + "_preferences"),
 * the one the theme readers read.
 */
class Settings(context: Context) {

    /**
     * Same file name as the default preferences, so values written here are the ones the theme
     * readers see.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The server the app talks to. */
    var baseUrl: String
        get() = preferences.getString(KEY_BASE_URL, null) ?: DEFAULT_BASE_URL
        set(value) = preferences.edit().putString(KEY_BASE_URL, value).apply()

    /**
     * Off unless set; apply() writes to disk later but updates memory at once, so an immediate
     * read sees the new value.
     */
    var isDarkTheme: Boolean
        get() = preferences.getBoolean(KEY_DARK_THEME, false)
        set(value) = preferences.edit().putBoolean(KEY_DARK_THEME, value).apply()

    companion object {
        const val KEY_BASE_URL = "pref_base_url"
        const val KEY_DARK_THEME = "pref_dark_theme"
        // Used while no address is saved; a saved one replaces it.
        const val DEFAULT_BASE_URL = "https://api.example/"
    }
}
