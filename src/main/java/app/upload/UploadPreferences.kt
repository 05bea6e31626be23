/*
 * Keeps the category under three keys: id, name and icon. Only the presence of the id key decides
 * whether a category is stored.
 */
package app.upload

import android.content.SharedPreferences
import app.model.AppInfo

/**
 * What the upload form remembers between uploads: the category chosen last.
 */
class UploadPreferences(private val preferences: SharedPreferences) {

    var category: AppInfo?
        get() = if (!preferences.contains(CATEGORY_ID)) null else AppInfo(
            preferences.getInt(CATEGORY_ID, 0),
            preferences.getString(CATEGORY_NAME, "")!!,
            preferences.getString(CATEGORY_ICON, "")!!
        )
        set(value) {
            val editor = preferences.edit()
            if (value == null) {
                // Clearing removes only the id key; the name and icon stay behind but are ignored,
                // since the getter checks the id first.
                editor.remove(CATEGORY_ID)
            } else {
                editor.putInt(CATEGORY_ID, value.id).putString(CATEGORY_NAME, value.name).putString(CATEGORY_ICON, value.icon)
            }
            // apply writes to disk in the background, but SharedPreferences updates its in-memory
            // values at once, so the getter sees the change immediately.
            editor.apply()
        }

    private companion object {
        const val CATEGORY_ID = "category_id"
        const val CATEGORY_NAME = "category_name"
        const val CATEGORY_ICON = "category_icon"
    }
}
