/*
 * Pairs IncomingMessageItem rows with the item_incoming_message layout and a MessageViewHolder,
 * and gives them the presenter it was built with. The adapter picks this delegate through accepts,
 * which checks only the item's type.
 */
package app.incoming

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import com.mirorix.appsend.R

class IncomingMessageDelegate(
    override val presenter: ItemPresenter<MessageView, IncomingMessageItem>
) : ItemDelegate<MessageView, IncomingMessageItem> {

    override val viewHolderFactory: ViewHolderFactory.Creator<MessageViewHolder> =
        ViewHolderFactory.Creator(R.layout.item_incoming_message) { _, view -> MessageViewHolder(view) }

    override fun accepts(item: ListItem): Boolean = item is IncomingMessageItem
}
