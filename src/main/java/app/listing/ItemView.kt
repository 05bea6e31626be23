/*
 * Lets a presenter fill an app row that carries an action: texts, icon address, optional rating
 * and download count, a status text with its active flag, and a category icon. It also has paired
 * show and hide calls for notes, two badges and a warning, plus clickability and two click
 * callbacks.
 */
package app.listing

import app.model.AppInfo
import app.util.Callback

/**
 * The app row with an action (downloads) as its presenter fills it.
 */
interface ItemView : app.list.adapter.ItemView {

    fun setIconUrl(iconUrl: String?)

    fun setTitle(title: String)

    fun setVersion(version: String)

    fun setSize(size: String)

    fun setRating(rating: Float?)

    fun setDownloads(downloads: Int)

    fun setStatus(text: String?, isActive: Boolean)

    fun setAppIcon(appInfo: AppInfo?)

    fun showNotes()

    fun hideNotes()

    fun showBadge()

    fun hideBadge()

    fun showWarning()

    fun hideWarning()

    fun showNewBadge()

    fun hideNewBadge()

    fun setClickable(isClickable: Boolean)

    fun setPrimaryClickListener(onPrimaryClick: Callback<Unit>?)

    fun setSecondaryClickListener(onSecondaryClick: Callback<Unit>?)
}
