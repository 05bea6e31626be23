/*
 * Lets a presenter fill an app row: its texts, icon address and rating, a badge and a "more" part
 * shown or hidden, and its tap and menu callbacks.
 */
package app.items

/**
 * The app row's view.
 */
interface ItemView : app.list.adapter.ItemView {
    fun setClickListener(listener: () -> Unit)
    fun setMenuListener(listener: () -> Unit)
    fun showBadge()
    fun hideBadge()
    fun showMore()
    fun hideMore()
    fun setIconUrl(url: String?)
    fun setTitle(title: String)
    fun setVersion(version: String)
    fun setRating(rating: Float)
    fun setDate(date: String)
    fun setDescription(description: String?)
}
