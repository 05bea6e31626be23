/*
 * Binds a RatingItem to its view and forwards taps and paging to a RatingListener.
 */
package rating

import ratings.RatingListener
import app.list.adapter.ItemPresenter
import java.text.DateFormat

class RatingItemPresenter(
    private val dateFormatter: DateFormat,
    private val listener: RatingListener
) : ItemPresenter<RatingItemView, RatingItem> {

    override fun bind(view: RatingItemView, item: RatingItem, position: Int) {
        // An item flagged as having more switches to progress and requests the next portion
        if (item.hasMore) {
            // The flags flip before the request, so a later rebind of the same item, now shown
            // with progress, does not ask for the next portion again.
            item.hasMore = false
            item.hasProgress = true
            item.hasError = false
            listener.onLoadMore(item)
        }

        view.setUserIcon(item.userIcon)
        view.setName(item.userName)
        view.setRating(item.score.toFloat())
        // The Long goes to DateFormat.format(Object), which reads a Number as epoch milliseconds.
        view.setDate(dateFormatter.format(item.time))
        view.setRatingText(item.text)

        if (item.showRatingMenu) {
            view.showMenuButton()
        } else {
            view.hideMenuButton()
        }

        view.setOnItemClickListener { listener.onRate(item) }
        view.setOnMenuClickListener { listener.onMenu(item) }
    }
}
