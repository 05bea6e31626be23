package app.appdetail

import app.icon.UserIcon
import app.list.adapter.ItemView
import app.model.Screenshot

/**
 * The app-detail row: its author, time, app icon and texts, the screenshot strip and the more button.
 */
interface AppDetailView : ItemView {
    fun setName(name: String)
    fun setUserIcon(userIcon: UserIcon)
    /**
     * The time arrives already formatted as text.
     */
    fun setTimestamp(time: String)
    fun setIconUrl(url: String?)
    fun setTitle(value: String)
    fun setVersion(value: String)
    fun setDescription(text: String)
    fun setScreenshots(screenshots: List<Screenshot>)
    fun hideScreenshots()
    fun showUpdate()
    fun hideUpdate()
    fun showPermissions()
    fun hideMore()
    fun setOnRootClick(onClick: () -> Unit)
    fun setOnInstallClick(onClick: () -> Unit)
    /**
     * Each click setter takes the callback for one target on the row.
     */
    fun setOnMoreClick(onClick: () -> Unit)
}
