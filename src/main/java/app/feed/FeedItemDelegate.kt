/*
 * Links FeedItem to the list adapter: accepts claims only FeedItem entries, the factory inflates
 * R.layout.feed_item into a FeedViewHolder, and binding goes to the given presenter.
 */
package app.feed

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class FeedItemDelegate(
    presenter: ItemPresenter<in FeedView, in FeedItem>
) : ItemDelegate<FeedView, FeedItem> {

    override val presenter: ItemPresenter<in FeedView, in FeedItem> = presenter
    override val viewHolderFactory = ViewHolderFactory.Creator<FeedViewHolder>(R.layout.feed_item, ::createHolder)

    /**
     * The parent ViewGroup is unused; only the inflated view is needed.
     */
    private fun createHolder(
        viewGroup: ViewGroup,
        layoutView: View
    ): FeedViewHolder = FeedViewHolder(layoutView)

    override fun accepts(item: ListItem): Boolean = item is FeedItem
}
