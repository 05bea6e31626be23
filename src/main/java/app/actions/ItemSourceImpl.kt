package app.actions

import app.appdetail.AppDetailItem
import app.appdetail.AppItem
import app.details.LinkItem
import app.model.Entry
import image.ImageItem
import text.TextItem
import video.VideoItem

/**
 * Turns the server's feed entries into rows by their type; an entry of an unknown type or without
 * its author gives none. Keeps the last row made for each id, which getItems gives back.
 */
class ItemSourceImpl : ItemSource {

    /**
     * Kept in the order each id was first seen. A later entry with the same id replaces the row
     * but keeps its place.
     */
    private val items = LinkedHashMap<Long, AppDetailItem>()

    override fun getItemFor(entry: Entry): AppDetailItem? {
        // An entry without a user yields no row and is not remembered.
        val user = entry.user ?: return null
        val images = entry.images.orEmpty()
        val item = when (entry.type) {
            "app" -> AppItem(
                entry.id, entry.time, entry.appId.orEmpty(), entry.packageName.orEmpty(), entry.icon,
                entry.title.orEmpty(), entry.verName.orEmpty(), entry.verCode, entry.size, entry.rating,
                entry.downloads, entry.reviews, null, false, false, entry.text, images, user, entry.permissions
            )
            "text" -> TextItem(entry.id, entry.time, user, entry.text.orEmpty(), entry.permissions)
            "image" -> ImageItem(entry.id, entry.time, user, entry.text, images, entry.permissions)
            "video" -> VideoItem(entry.id, user, entry.url.orEmpty(), entry.icon, entry.title.orEmpty(), entry.permissions)
            "link" -> LinkItem(
                entry.id, entry.time, user, entry.appId.orEmpty(), entry.title.orEmpty(), entry.icon,
                entry.text, images, entry.permissions
            )
            else -> return null
        }
        // Only built rows get here, since unknown types have already returned null.
        items[item.id] = item
        return item
    }

    /**
     * A copy, so later getItemFor calls do not change a list already handed out.
     */
    override fun getItems(): List<AppDetailItem> = items.values.toList()
}
