package installs

import installedlist.InstalledItem

/**
 * The installed apps last loaded, so that search, filter and sort don't load them again;
 * null until loaded and after clear().
 */
class InstalledCache {

    /**
     * An empty list means the apps were loaded and there were none; null means not loaded.
     */
    var items: List<InstalledItem>? = null

    fun clear() {
        items = null
    }
}
