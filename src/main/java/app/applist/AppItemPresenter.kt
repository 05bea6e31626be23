/*
 * Maps an AppItem onto an ItemView each time a row is bound, choosing the status text, badges and
 * click behaviour from the item's flags and status code. bind can change the item itself: a
 * pending update is consumed once, which marks the item as a favorite and reports it to the
 * listener before anything is drawn. Clicks reach the listener through a lambda that the view
 * stores.
 */
package app.applist

import app.itemlist.StringProvider
import app.list.adapter.ItemPresenter
import app.listeners.AppItemListener

class AppItemPresenter(
    private val listener: AppItemListener,
    private val resourceProvider: StringProvider
) : ItemPresenter<ItemView, AppItem> {

    override fun bind(view: ItemView, item: AppItem, position: Int) {
        val updateIfNeeded: Boolean
        // The flag is cleared first, so a later rebind of the same item does not report it again.
        if (item.pendingUpdate) {
            item.pendingUpdate = false
            item.favorite = true
            listener.onPendingUpdateHandled(item)
        }
        view.setAppIcon(item.name)
        view.setTitle(item.title)
        view.setVersion(item.version)
        view.setSize(item.size)
        // A rating of zero or below is passed as null, so the view hides the rating badge.
        view.setRating(if (item.rating > 0.0f) item.rating else null)
        view.setReviewCount(item.reviewCount)
        var statusText: String
        var showStatusVisible: Boolean
        // Paused text appears only when the item is both downloading and paused. Downloading alone
        // shows the downloading text. In every other case the status is empty and hidden.
        if (!item.downloading || !item.paused) {
            if (item.downloading) {
                statusText = resourceProvider.downloadingText()
                showStatusVisible = true
            } else {
                statusText = ""
                showStatusVisible = false
            }
        } else {
            statusText = resourceProvider.pausedText()
            showStatusVisible = true
        }
        // Negative status codes replace the download state text; -1 also makes the item unclickable
        when (item.status) {
            -3 -> {
                statusText = resourceProvider.errorText()
                showStatusVisible = false
                updateIfNeeded = true
            }
            -2 -> {
                statusText = resourceProvider.warningText()
                showStatusVisible = false
                updateIfNeeded = true
            }
            -1 -> {
                statusText = resourceProvider.unavailableText()
                showStatusVisible = false
                updateIfNeeded = false
            }
            else -> updateIfNeeded = true
        }
        // Example: an item that is downloading and paused, with status -2, ends with the warning
        // text and visibility false, and the row stays clickable. Any status other than -3, -2 or
        // -1 keeps the download text chosen above.
        view.setStatus(statusText, showStatusVisible)
        if (item.installed) {
            view.showInstalledBadge()
        } else {
            view.hideInstalledBadge()
        }
        if (item.favorite) {
            view.showDetails()
        } else {
            view.hideDetails()
        }
        view.setCategory(item.icon)
        if (item.expanded) {
            view.showPauseBadge()
        } else {
            view.hidePauseBadge()
        }
        if (updateIfNeeded) {
            view.setClickAction { notifyListener(item) }
            view.setClickable(true)
        } else {
            view.setClickAction(null)
            view.setClickable(false)
        }
    }

    private fun notifyListener(item: AppItem) {
        listener.onItemClicked(item)
    }

}
