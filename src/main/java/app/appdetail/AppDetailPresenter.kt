/*
 * Binds an AppItem's fields to an AppDetailView and sends the view's clicks back to an
 * ItemListener. bind first turns an expanded item into a loading one and tells the listener. It
 * then pushes text, icons, screenshots and permission state into the view, picking a show or hide
 * call for each optional part. Last, it installs click callbacks that capture this item.
 */
package app.appdetail

import app.actions.ItemLoader
import app.items.ItemListener
import app.list.adapter.ItemPresenter
import app.model.Screenshot
import java.util.Locale

class AppDetailPresenter(
    private val locale: Locale,
    private val resourceProvider: ItemLoader,
    private val listener: ItemListener
) : ItemPresenter<AppDetailView, AppItem> {

    override fun bind(
        view: AppDetailView,
        item: AppItem,
        position: Int
    ) {
        // The item is collapsed and marked loading before anything is drawn, so the isLoading
        // check further down shows the update state in this same bind.
        if (item.isExpanded) {
            item.isExpanded = false
            item.isLoading = true
            listener.onAppSwipe(item)
        }
        // Falls back from a non-blank user name to the icon's name for the device language, then for
        // "en", then to an empty string.
        view.setName(
            item.user.name?.takeIf(String::isNotBlank)
                ?: item.user.userIcon.names[locale.language]
                ?: item.user.userIcon.names["en"].orEmpty()
        )
        view.setUserIcon(item.user.userIcon)
        view.setTimestamp(resourceProvider.formatTimestamp(item.timestamp))
        view.setIconUrl(item.developer)
        view.setTitle(item.title)
        view.setVersion(item.verName)
        view.setDescription(item.description.orEmpty())
        // An empty screenshot list hides the strip instead of binding an empty adapter.
        item.screenshots.takeIf(
            List<Screenshot>::isNotEmpty
        )?.let {
            view.setScreenshots(item.screenshots)
        } ?: view.hideScreenshots()
        if (item.isLoading) {
            view.showUpdate()
        } else {
            view.hideUpdate()
        }
        // A null or empty permission list hides the more button, while a non-empty one shows it.
        item.permissions?.takeIf(List<String>::isNotEmpty)?.let {
            view.showPermissions()
        } ?: view.hideMore()
        view.setOnRootClick { listener.onAppClicked(item) }
        view.setOnInstallClick { listener.openAppPage(item.appId, item.title) }
        view.setOnMoreClick { listener.showAppMenu(item) }
    }

}
