/*
 * Copies a RatingItem into a RatingView. The integer score becomes a float for the bar, and the
 * timestamp becomes text through the injected DateFormat.
 */
package app.rating

import app.list.adapter.ItemPresenter
import app.controls.listener.DescriptionListener
import java.text.DateFormat

class RatingPresenter(private val dateFormatter: DateFormat, private val listener: DescriptionListener) : ItemPresenter<RatingView, RatingItem> {

    override fun bind(view: RatingView, item: RatingItem, position: Int) {
        view.setUserIcon(item.userIcon)
        view.setName(item.userName)
        view.setRating(item.score.toFloat())
        // The Long is boxed as a Number, which DateFormat treats as epoch milliseconds.
        view.setDate(dateFormatter.format(item.time))
        view.setComment(item.text)
        // Every row reports the same parameterless click, so the listener cannot tell which rating
        // was tapped.
        view.setClickAction {
            notifyListener()
        }
    }

    private fun notifyListener() {
        listener.onDescriptionClick()
    }
}
