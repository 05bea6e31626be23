/*
 * The rating row's view: the rater's icon and name, stars, date and optional text, a menu button
 * that can hide, and two nullable tap callbacks.
 */
package rating

import app.icon.UserIcon
import app.list.adapter.ItemView

interface RatingItemView : ItemView {
    fun setUserIcon(userIcon: UserIcon)
    fun setName(name: String)
    fun setRating(rating: Float)
    fun setDate(date: String)
    fun setRatingText(text: String?)
    fun showMenuButton()
    fun hideMenuButton()
    fun setOnItemClickListener(callback: (() -> Unit)?)
    fun setOnMenuClickListener(callback: (() -> Unit)?)
}
