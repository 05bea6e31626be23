/*
 * Fills an UpdateView from a FeedItem. Plain fields go straight to the view, size and date are
 * formatted by the resource provider, and clicks are sent to the listener together with the bound
 * item.
 */
package app.update.list

import app.feed.screen.FeedResourceProvider
import app.list.adapter.ItemPresenter

class UpdatePresenter(
    private val listener: UpdateListener,
    private val resourceProvider: FeedResourceProvider
) : ItemPresenter<UpdateView, FeedItem> {

    override fun bind(view: UpdateView, item: FeedItem, position: Int) {
        view.setIconUrl(item.name)
        view.setTitle(item.title)
        view.setVersion(item.version)
        view.setSize(resourceProvider.formatSize(item.size))
        view.setTime(resourceProvider.formatDate(item.date))
        view.setPath(item.path)
        // Both branches set the separator, so no state from an earlier bind on the same view
        // survives.
        if (item.installed) {
            view.showSeparator()
        } else {
            view.hideSeparator()
        }
        // The lambda captures this item, so a click reports the item from the most recent bind.
        view.setOnClick {
            listener.onItemClicked(item)
        }
    }
}
