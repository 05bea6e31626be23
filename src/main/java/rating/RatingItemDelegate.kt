/*
 * Routes the RatingItem entries of a mixed list to this delegate by a type check, inflates
 * item_rating into a RatingItemViewHolder that receives the settings for its menu theme, and hands
 * binding to the given presenter.
 */
package rating

import app.info.Settings
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class RatingItemDelegate(
    presenter: ItemPresenter<in RatingItemView, in RatingItem>,
    private val preferences: Settings
) : ItemDelegate<RatingItemView, RatingItem> {

    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.item_rating) { _, view ->
        RatingItemViewHolder(view, preferences)
    }

    override val presenter: ItemPresenter<RatingItemView, RatingItem> = presenter

    override fun accepts(item: ListItem): Boolean {
        return item is RatingItem
    }
}
