/*
 * Copies a ReviewItem's fields onto a ReviewView, formats the time with the injected DateFormat,
 * and sets a click callback that reports the item to the listener.
 */
package app.review2

import app.list.adapter.ItemPresenter
import listener.ItemClickListener
import java.text.DateFormat

class ReviewPresenter(
    private val dateFormatter: DateFormat,
    private val listener: ItemClickListener,
) : ItemPresenter<ReviewView, ReviewItem> {

    override fun bind(view: ReviewView, item: ReviewItem, position: Int) {
        view.setThumbnail(item.icon)
        view.setTitle(item.title)
        view.setVersion(item.version)
        view.setRating(item.rating)
        view.setDate(dateFormatter.format(item.time))
        view.setText(item.text)
        view.setClickCallback {
            listener.onItemClick(item)
        }
    }
}
