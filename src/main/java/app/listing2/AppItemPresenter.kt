/*
 * Binds one AppItem to an AppItemView. First, an item marked as updating is switched once into the
 * update-received state and reported to the listener. Next, a status text, a loading icon choice
 * and row clickability are chosen from price and the install flags. Finally, every view element is
 * set. Each flag calls either show or hide, so a reused view keeps nothing from the item it showed
 * before.
 */
package app.listing2

import app.list.adapter.ItemPresenter
import app.listener.AppItemListener
import app.resources.ResourceProvider

class AppItemPresenter(
    private val listener: AppItemListener,
    private val resourceProvider: ResourceProvider
) : ItemPresenter<AppItemView, AppItem> {

    override fun bind(view: AppItemView, item: AppItem, position: Int) {
        // Clears isUpdating on the item itself, so binding the same item again does not call
        // onUpdateReceived a second time. It also drops the selection.
        if (item.isUpdating) {
            item.isUpdating = false
            item.isUpdatingReceived = true
            item.isSelected = false
            listener.onUpdateReceived(item)
        }
        val actionText: String
        val actionEnabled: Boolean
        val actionIsLoading: Boolean
        // Branches are checked from top to bottom, so price -3, -2 or -1 wins over the install
        // flags. For example, price -1 with installed true still gives a disabled row. Only the -1
        // branch disables the root click.
        when {
            item.price == -3 -> {
                actionText = resourceProvider.priceMinusThreeStatus()
                actionEnabled = true
                actionIsLoading = false
            }
            item.price == -2 -> {
                actionText = resourceProvider.priceMinusTwoStatus()
                actionEnabled = true
                actionIsLoading = false
            }
            item.price == -1 -> {
                actionText = resourceProvider.priceMinusOneStatus()
                actionEnabled = false
                actionIsLoading = false
            }
            item.installed && item.updated -> {
                actionText = resourceProvider.installedUpdatedStatus()
                actionEnabled = true
                actionIsLoading = true
            }
            // An empty text is passed on to setStatus, which hands it to setTextOrHide.
            !item.installed -> {
                actionText = ""
                actionEnabled = true
                actionIsLoading = false
            }
            else -> {
                actionText = resourceProvider.installedStatus()
                actionEnabled = true
                actionIsLoading = true
            }
        }

        view.setIcon(item.icon)

        view.setTitle(item.title)
        view.setVersion(item.version)
        view.setSize(item.size)
        // A rating of 0 or below becomes null, so the view hides the rating. For example, 0f is
        // hidden and 4.5f is shown.
        view.setRating(item.rating.takeIf { it > 0f })
        view.setDownloadCount(item.downloadCount)
        view.setInfo(item.changes)
        view.setStatus(actionText, actionIsLoading)
        if (item.source) {
            view.showBadge()
        } else {
            view.hideBadge()
        }
        if (item.sdk) {
            view.showOpenView()
        } else {
            view.hideOpenView()
        }
        if (item.isUpdatingReceived) {
            view.showUpdateBadge()
        } else {
            view.hideUpdateBadge()
        }
        if (item.isSelected) {
            view.showFeatured()
        } else {
            view.hideFeatured()
        }
        // Sets a null callback when disabled, so a reused view cannot fire a previous item's
        // lambda. The action click below is set in every case.
        if (actionEnabled) {
            view.setOnRootClick { listener.onItemClick(item) }
            view.setRootClickable(true)
        } else {
            view.setOnRootClick(null)
            view.setRootClickable(false)
        }
        view.setOnActionClick { listener.onActionClick(item) }
    }

}
