package app.details

import app.icon.UserIcon
import app.list.adapter.ItemView
import app.model.Screenshot

/**
 * The link row: its author, time, the linked app's icon and texts, its pictures and the more button.
 */
interface AppDetailsView : ItemView {
    fun setTitle(name: String)
    fun setSubtitle(value: String)
    fun setSummary(value: String)
    /**
     * url may be null.
     */
    fun loadIcon(url: String?)
    fun setDescription(text: String)
    fun showScreenshots(screenshots: List<Screenshot>)
    fun hideScreenshots()
    fun recycle()
    fun detach()
    /**
     * LinkPresenter uses this as the row tap, which opens the entry's author.
     */
    fun setOnRetryClickListener(callback: (() -> Unit)?)
    fun setOnActionClickListener(callback: (() -> Unit)?)
    fun setTime(time: String)
    fun setUserIcon(userIcon: UserIcon)
    fun showMoreButton()
    fun hideMoreButton()
    fun setOnMoreClickListener(callback: (() -> Unit)?)
}
