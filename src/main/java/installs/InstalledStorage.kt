package installs

import android.content.SharedPreferences
import app.screen.installed.InstalledFilter
import app.screen.installed.SortOrder

/**
 * The installed-apps list's filter, kept in [preferences]: its sort order (by name at first) and
 * whether user apps (at first yes) and system apps (at first no) are shown.
 */
class InstalledStorage(private val preferences: SharedPreferences) : InstalledFilter {

    /**
     * A stored name that matches no SortOrder makes valueOf throw IllegalArgumentException.
     */
    override fun getSortOrder(): SortOrder =
        SortOrder.valueOf(preferences.getString(SORT_ORDER, null) ?: SortOrder.ASCENDING.name)

    override fun isShowUser(): Boolean = preferences.getBoolean(SHOW_USER, true)

    override fun isShowSystem(): Boolean = preferences.getBoolean(SHOW_SYSTEM, false)

    /**
     * Stores the constant's name, so renaming a SortOrder constant breaks values already stored.
     */
    fun setSortOrder(order: SortOrder) = preferences.edit().putString(SORT_ORDER, order.name).apply()

    fun setShowUser(show: Boolean) = preferences.edit().putBoolean(SHOW_USER, show).apply()

    fun setShowSystem(show: Boolean) = preferences.edit().putBoolean(SHOW_SYSTEM, show).apply()

    private companion object {
        // These keys are stored on the device; changing them loses the saved choices.
        const val SORT_ORDER = "sort_order"
        const val SHOW_USER = "show_user"
        const val SHOW_SYSTEM = "show_system"
    }
}
