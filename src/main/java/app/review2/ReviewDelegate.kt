/*
 * Connects review rows to the list adapter by claiming every ReviewItem, building a
 * ReviewViewHolder from the inflated layout, and passing binding to the given presenter.
 */
package app.review2

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class ReviewDelegate(
    override val presenter: ItemPresenter<in ReviewView, in ReviewItem>,
) : ItemDelegate<ReviewView, ReviewItem> {

    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.layout_nearby_app)
        { _, view -> ReviewViewHolder(view) }

    override fun accepts(item: ListItem): Boolean {
        return item is ReviewItem
    }

}
