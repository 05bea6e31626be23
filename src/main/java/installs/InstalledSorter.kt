package installs

import app.screen.installed.SortOrder
import installedlist.InstalledItem
import java.text.Collator
import java.util.Locale

/**
 * Puts installed apps in a sort order: by name as [locale] sorts words (A to Z or Z to A), or
 * largest, most recently installed or most recently updated first.
 */
class InstalledSorter {

    fun sort(items: List<InstalledItem>, order: SortOrder, locale: Locale): List<InstalledItem> {
        // Collator orders names by the locale's rules, not by character codes.
        val names = Collator.getInstance(locale)
        val comparator: Comparator<InstalledItem> = when (order) {
            SortOrder.ASCENDING -> compareBy(names) { it.title }
            SortOrder.DESCENDING -> compareByDescending(names) { it.title }
            // Numeric orders put the largest or newest first; sortedWith is stable, so equal keys
            // keep their input order.
            SortOrder.APP_SIZE -> compareByDescending { it.bytes }
            SortOrder.INSTALL_TIME -> compareByDescending { it.installTime }
            SortOrder.UPDATE_TIME -> compareByDescending { it.updateTime }
        }
        return items.sortedWith(comparator)
    }
}
