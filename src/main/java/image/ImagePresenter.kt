package image

import app.actions.ItemLoader
import app.appdetail.AppDetailView
import app.appdetail.consumeExpanded
import app.appdetail.displayName
import app.items.ItemListener
import app.list.adapter.ItemPresenter
import java.util.Locale

/**
 * Binds a picture entry on the app-detail row: the first picture as its icon, the caption, all
 * pictures in the strip; a tap opens the author, the more button the entry's action menu.
 */
class ImagePresenter(
    private val locale: Locale,
    private val resourceProvider: ItemLoader,
    private val listener: ItemListener
) : ItemPresenter<AppDetailView, ImageItem> {

    override fun bind(view: AppDetailView, item: ImageItem, position: Int) {
        item.consumeExpanded(listener)
        view.setName(item.user.displayName(locale))
        view.setUserIcon(item.user.userIcon)
        view.setTimestamp(resourceProvider.formatTimestamp(item.time))
        // With no pictures, the icon url is null.
        view.setIconUrl(item.images.firstOrNull()?.url)
        // A picture entry has no app title or version, so both are blanked; rows are reused and
        // would otherwise keep an earlier item's text.
        view.setTitle("")
        view.setVersion("")
        view.setDescription(item.text.orEmpty())
        // An entry without pictures hides the strip instead of showing it empty.
        if (item.images.isEmpty()) view.hideScreenshots() else view.setScreenshots(item.images)
        view.hideUpdate()
        // Null or empty permissions hide the more button.
        if (item.permissions.isNullOrEmpty()) view.hideMore() else view.showPermissions()
        view.setOnRootClick { listener.onAppClicked(item) }
        view.setOnInstallClick { listener.shareApps(item.images, 0) }
        view.setOnMoreClick { listener.showAppMenu(item) }
    }
}
