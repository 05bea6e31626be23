package app.details

import app.actions.ItemLoader
import app.appdetail.consumeExpanded
import app.appdetail.displayName
import app.items.ItemListener
import app.list.adapter.ItemPresenter
import java.util.Locale

/**
 * Binds a link entry: a tap on the row opens its author, the action button the linked app's page,
 * the more button the entry's action menu.
 */
class LinkPresenter(
    private val locale: Locale,
    private val resourceProvider: ItemLoader,
    private val listener: ItemListener
) : ItemPresenter<AppDetailsView, LinkItem> {

    override fun bind(view: AppDetailsView, item: LinkItem, position: Int) {
        item.consumeExpanded(listener)
        view.setTitle(item.user.displayName(locale))
        view.setUserIcon(item.user.userIcon)
        view.setTime(resourceProvider.formatTimestamp(item.time))
        view.setSubtitle(item.title)
        view.setSummary(item.appId)
        view.loadIcon(item.icon)
        // A null text shows as empty, so a reused row keeps none of its old text.
        view.setDescription(item.text.orEmpty())
        // Hidden when there are no pictures, so a reused row drops its old ones.
        if (item.images.isEmpty()) view.hideScreenshots() else view.showScreenshots(item.images)
        // The more button shows only when the entry has permissions; null or empty hides it.
        if (item.permissions.isNullOrEmpty()) view.hideMoreButton() else view.showMoreButton()
        view.setOnRetryClickListener { listener.onAppClicked(item) }
        view.setOnActionClickListener { listener.openAppPage(item.appId, item.title) }
        view.setOnMoreClickListener { listener.showAppMenu(item) }
    }
}
