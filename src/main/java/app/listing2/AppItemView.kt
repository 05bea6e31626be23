/*
 * Lets a presenter fill a removable-app row: icon address, texts, optional rating, download count,
 * category, and a status text with a loading flag. It also has paired show and hide calls for
 * badges, an open control and a featured mark, plus root and action callbacks.
 */
package app.listing2

import app.list.adapter.ItemView
import app.model.AppInfo

/**
 * The removable-app row as its presenter fills it.
 */
interface AppItemView : ItemView {

    fun setIcon(icon: String?)

    fun setTitle(title: String)

    fun setVersion(version: String)

    fun setSize(size: String)

    fun setRating(rating: Float?)

    fun setDownloadCount(count: Int)

    fun setInfo(info: AppInfo?)

    fun setStatus(text: String, loading: Boolean)

    fun showBadge()

    fun hideBadge()

    fun showOpenView()

    fun hideOpenView()

    fun showUpdateBadge()

    fun hideUpdateBadge()

    fun showFeatured()

    fun hideFeatured()

    fun setOnRootClick(callback: (() -> Unit)?)

    fun setRootClickable(clickable: Boolean)

    fun setOnActionClick(callback: (() -> Unit)?)
}
