/*
 * A user-review row's view: the presenter sets the icon, name, rating, date, optional text and one
 * click action.
 */
package app.review

import app.icon.UserIcon
import app.list.adapter.ItemView

interface UserReviewView : ItemView {
    fun showUserIcon(userIcon: UserIcon)
    fun showName(name: String)
    fun showRating(rating: Float)
    fun showDate(date: String)
    fun showText(text: String?)
    fun setClickAction(action: () -> Unit)
}
