/*
 * Gives outgoing messages their own row layout, using a MessageViewHolder from the incoming
 * package, so presenters can bind it as a MessageView.
 */
package app.outgoing

import app.incoming.MessageView
import app.incoming.MessageViewHolder
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import com.mirorix.appsend.R

class OutgoingMessageDelegate(
    override val presenter: ItemPresenter<MessageView, OutgoingMessageItem>
) : ItemDelegate<MessageView, OutgoingMessageItem> {

    override val viewHolderFactory: ViewHolderFactory.Creator<MessageViewHolder> =
        ViewHolderFactory.Creator(R.layout.item_outgoing_message) { _, view -> MessageViewHolder(view) }

    /**
     * Binder routes an item here only when this check passes.
     */
    override fun accepts(item: ListItem): Boolean = item is OutgoingMessageItem
}
