package app.itemlist

import app.applist.AppItem
import app.model.UploadItem

/**
 * Makes an app-list row of a server app: its icon URL, title, version, size as text, rating,
 * downloads and category.
 */
class DefaultInstalledFactory(private val strings: StringProvider) : InstalledFactory {

    /**
     * Only the size is converted; the 0, true and false are the same for every server row.
     */
    override fun create(item: UploadItem): AppItem = AppItem(
        item.id, item.appId, item.icon, item.title, item.version, strings.formatBytes(item.size),
        item.rating, item.downloads, 0, item.category, true, false
    )
}
