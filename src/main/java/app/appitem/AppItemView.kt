package app.appitem

import app.list.adapter.ItemView

/**
 * An app tile: icon, title, rating; a tap runs the click listener.
 */
interface AppItemView : ItemView {

    fun setIconUrl(url: String?)

    fun setTitle(title: String)

    /**
     * Null when there is no rating to show.
     */
    fun setRating(rating: Float?)

    fun setClickListener(listener: () -> Unit)
}
