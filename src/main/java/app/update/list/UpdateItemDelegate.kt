package app.update.list

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class UpdateItemDelegate(presenter: ItemPresenter<in UpdateView, in FeedItem>) :
    ItemDelegate<UpdateView, FeedItem> {

    /**
     * The presenter accepts supertypes of UpdateView and FeedItem, so the in-projection can be
     * dropped to expose exact types.
     */
    override val presenter: ItemPresenter<UpdateView, FeedItem> =
        @Suppress("UNCHECKED_CAST")
        (presenter as ItemPresenter<UpdateView, FeedItem>)

    override val viewHolderFactory: ViewHolderFactory.Creator<UpdateViewHolder> =
        ViewHolderFactory.Creator(R.layout.item_update_with_divider, this::createViewHolder)

    /**
     * Routes only FeedItem rows to this delegate.
     */
    override fun accepts(item: ListItem): Boolean = item is FeedItem

    private fun createViewHolder(parent: ViewGroup, itemView: View): UpdateViewHolder =
        UpdateViewHolder(itemView)

}
