/*
 * AppItemPresenter binds an AppItem onto an ItemView. It copies the fields across, works out the
 * status text, active flag and clickability from the download flags and the status code, toggles
 * the indicator views, and routes clicks to the ActionListener. Binding an item for the first time
 * also changes that item's flags.
 */
package app.listing

import app.action.ActionListener
import app.list.adapter.ItemPresenter
import app.resources.ResourceProvider

class AppItemPresenter(
        private val listener: ActionListener,
        private val resourceProvider: ResourceProvider) : ItemPresenter<ItemView, AppItem> {

    /**
     * isNew is cleared here, so onItemViewed fires once per item instance even if the row is
     * rebound. Setting hasWarning and clearing hasNotes first means this bind already shows the
     * warning and hides the new badge.
     */
    override fun bind(view: ItemView, item: AppItem, position: Int) {
        if (item.isNew) {
            item.isNew = false
            item.hasWarning = true
            item.hasNotes = false
            listener.onItemViewed(item)
        }

        view.setIconUrl(item.iconUrl)
        view.setTitle(item.title)
        view.setVersion(item.version)
        view.setSize(item.size)
        // A rating of zero or below is sent as null, which hides the rating container. For
        // example, a rating of 0.0 hides it and 3.5 shows "3.5".
        view.setRating(if (item.rating > 0) item.rating else null)
        view.setDownloads(item.downloads)
        view.setAppIcon(item.appIcon)

        // By default the row has no status text, is inactive and is clickable, which is the result
        // when no download flag or known status code applies.
        var statusText = ""
        var statusActive = false
        var clickable = true

        // Queued takes precedence when both flags are set. isQueued on its own, without
        // isDownloading, adds no status text.
        if (item.isDownloading && item.isQueued) {
            statusText = resourceProvider.downloadQueuedText()
            statusActive = true
        } else if (item.isDownloading) {
            statusText = resourceProvider.downloadingText()
            statusActive = true
        }

        // Negative status codes replace the download state text and clear the active flag
        when (item.status) {
            -1 -> {
                statusText = resourceProvider.failedText()
                statusActive = false
                clickable = false
            }
            -2 -> {
                statusText = resourceProvider.pausedText()
                statusActive = false
            }
            -3 -> {
                statusText = resourceProvider.installingText()
                statusActive = false
            }
        }

        view.setStatus(statusText, statusActive)

        // isBadged controls the notes view, while hasNotes controls the new badge.
        if (item.isBadged) {
            view.showNotes()
        } else {
            view.hideNotes()
        }

        if (item.isVerified) {
            view.showBadge()
        } else {
            view.hideBadge()
        }

        if (item.hasWarning) {
            view.showWarning()
        } else {
            view.hideWarning()
        }

        if (item.hasNotes) {
            view.showNewBadge()
        } else {
            view.hideNewBadge()
        }

        // Only status -1 makes the row non-clickable; the clickable branch makes a recycled
        // holder clickable again.
        if (clickable) {
            view.setPrimaryClickListener { onPrimaryClick(item) }
            view.setClickable(true)
        } else {
            view.setPrimaryClickListener(null)
            view.setClickable(false)
        }

        // The secondary listener is set on every bind, so the action view stays usable even when
        // status -1 disables the primary click.
        view.setSecondaryClickListener { onSecondaryClick(item) }
    }

    /**
     * Both helpers forward the item captured at bind time, so a click reports the item this holder
     * was last bound to.
     */
    private fun onPrimaryClick(item: AppItem) {
        listener.onPrimaryClick(item)
    }

    private fun onSecondaryClick(item: AppItem) {
        listener.onSecondaryClick(item)
    }
}
