package app.items

import app.appdetail.AppDetailItem
import app.list.adapter.ListItem
import app.model.Screenshot
import app.user.UserBrief

/**
 * What a feed's rows report: an edge row bound (page further), a row tapped (its author), the app
 * page, the author, the row's action menu, a picture tapped, the settings.
 */
interface ItemListener {

    fun onAppClicked(item: ListItem)

    fun onAppSwipe(item: ListItem)

    fun onSettingsClicked()

    /**
     * [appId] names the app whose page opens; [action] may be null.
     */
    fun openAppPage(appId: String, action: String?)

    fun openUserApp(user: UserBrief)

    fun showAppMenu(item: AppDetailItem)

    /**
     * [position] is the index of the tapped picture within [items].
     */
    fun shareApps(items: List<Screenshot>, position: Int)
}
