/*
 * Plugs rating rows into the list adapter. accepts picks out RatingItem entries, the factory
 * inflates item_app_rating and wraps the view in a RatingViewHolder, and the given presenter fills
 * it.
 */
package app.rating

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class RatingDelegate(presenter: ItemPresenter<RatingView, RatingItem>) : ItemDelegate<RatingView, RatingItem> {

    override val viewHolderFactory: ViewHolderFactory.Creator<RatingViewHolder> = ViewHolderFactory.Creator(R.layout.item_app_rating, ::createViewHolder)
    override val presenter: ItemPresenter<RatingView, RatingItem> = presenter

    /**
     * The parent is unused; the holder only needs the already inflated view.
     */
    private fun createViewHolder(parent: ViewGroup, view: View): RatingViewHolder {
        return RatingViewHolder(view)
    }

    override fun accepts(item: ListItem): Boolean {
        return item is RatingItem
    }
}
