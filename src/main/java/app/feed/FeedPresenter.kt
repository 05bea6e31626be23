/*
 * Fills a FeedView from a FeedItem and wires its clicks to ItemActions. bind turns a pending
 * selection into an expansion. It then sets names, icons and formatted time, toggles the expanded
 * and tags sections, and installs three callbacks that capture this item.
 */
package app.feed

import app.actions.ItemLoader
import app.items.ItemActions
import app.list.adapter.ItemPresenter
import app.user.UserBrief
import java.util.Locale

class FeedPresenter(
    private val locale: Locale,
    private val resourceProvider: ItemLoader,
    private val listener: ItemActions
) : ItemPresenter<FeedView, FeedItem> {

    override fun bind(view: FeedView, item: FeedItem, position: Int) {
        // A selection is consumed once: clearing it and setting expanded means onItemExpanded
        // fires only on the first bind after selection, and the expanded check below already shows
        // it open.
        if (item.isSelected) {
            item.setSelected(false)
            item.setExpanded(true)
            listener.onItemExpanded(item)
        }
        view.setName(item.user.localizedName(locale))
        view.setUserIcon(item.user.userIcon)

        view.setTitle(item.publisher.localizedName(locale))
        view.setPublisherIcon(item.publisher.userIcon)

        view.setTime(resourceProvider.formatTimestamp(item.createdAt))

        if (item.isExpanded) {
            view.showExpanded()
        } else {
            view.hideExpanded()
        }

        // Tags show only for a non-null list with at least one entry.
        if (!item.labels.isNullOrEmpty()) {
            view.showTags()
        } else {
            view.hideTags()
        }

        view.setOnItemClick { onItemMarked(item) }
        view.setOnPublisherClick { onPublisherClicked(item) }
        view.setOnTagsClick { onItemClicked(item) }
    }

    private fun onItemMarked(item: FeedItem) {
        listener.markItem(item)
    }

    private fun onPublisherClicked(item: FeedItem) {
        listener.openPublisher(item.publisher)
    }

    private fun onItemClicked(item: FeedItem) {
        listener.openItem(item)
    }

    /**
     * Fallback order: a non-blank name, then the icon's name for the locale language, then "en",
     * then an empty string. Example: name "  ", language "de", names {"en": "Cat"} gives "Cat".
     */
    private fun UserBrief.localizedName(locale: Locale): String {
        return name?.takeIf { it.isNotBlank() }
            ?: userIcon.names[locale.language]
            ?: userIcon.names["en"]
            ?: ""
    }
}
