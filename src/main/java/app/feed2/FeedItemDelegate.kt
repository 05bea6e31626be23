/*
 * Plugs feed rows into a list adapter. It accepts only FeedItem entries, builds a
 * FeedItemViewHolder from list_element_feed_item, and leaves binding to the given presenter.
 */
package app.feed2

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class FeedItemDelegate(
    presenter: ItemPresenter<in FeedItemView, in FeedItem>
) : ItemDelegate<FeedItemView, FeedItem> {

    override val presenter: ItemPresenter<FeedItemView, FeedItem> = presenter

    override val viewHolderFactory: ViewHolderFactory.Creator<FeedItemViewHolder> =
        ViewHolderFactory.Creator(R.layout.list_element_feed_item) { _, view ->
            FeedItemViewHolder(view)
        }

    override fun accepts(item: ListItem): Boolean =
        item is FeedItem
}
