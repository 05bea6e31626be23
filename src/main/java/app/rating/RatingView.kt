/*
 * The rating row's view: the presenter sets the user icon, name, rating, date and an optional
 * comment, and the click action may be null.
 */
package app.rating

import app.icon.UserIcon
import app.list.adapter.ItemView

interface RatingView : ItemView {
    fun setUserIcon(userIcon: UserIcon)
    fun setName(name: String)
    fun setRating(rating: Float)
    fun setDate(date: String)
    fun setComment(comment: String?)
    fun setClickAction(value: (() -> Unit)?)
}
