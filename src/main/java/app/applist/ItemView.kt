/*
 * Setters for an app-list row, used by its presenter: icon, texts, rating and reviews, status,
 * badges, the details part, category and click handling.
 */
package app.applist

import app.model.AppInfo

/**
 * The app-list row as its presenter fills it.
 */
interface ItemView : app.list.adapter.ItemView {

    fun setAppIcon(url: String?)

    fun setTitle(title: String)

    fun setVersion(version: String)

    fun setSize(size: String)

    fun setRating(rating: Float?)

    fun setReviewCount(count: Int)

    fun setStatus(text: String, accept: Boolean)

    fun showInstalledBadge()

    fun hideInstalledBadge()

    fun showDetails()

    fun hideDetails()

    fun setCategory(info: AppInfo?)

    fun showPauseBadge()

    fun hidePauseBadge()

    fun setClickAction(action: (() -> Unit)?)

    fun setClickable(clickable: Boolean)
}
