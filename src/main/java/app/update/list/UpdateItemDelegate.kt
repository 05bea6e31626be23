/*
 * Connects FeedItem rows to the list adapter. accepts picks out FeedItem entries, the factory
 * inflates the update row layout and wraps it in an UpdateViewHolder, and the given presenter
 * binds the data to it.
 */
package app.update.list

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class UpdateItemDelegate(presenter: ItemPresenter<in UpdateView, in FeedItem>) :
    ItemDelegate<UpdateView, FeedItem> {

    override val presenter: ItemPresenter<UpdateView, FeedItem> = presenter

    override val viewHolderFactory: ViewHolderFactory.Creator<UpdateViewHolder> =
        ViewHolderFactory.Creator(R.layout.item_update_with_divider, this::createViewHolder)

    override fun accepts(item: ListItem): Boolean = item is FeedItem

    private fun createViewHolder(parent: ViewGroup, itemView: View): UpdateViewHolder =
        UpdateViewHolder(itemView)

}
