package app.member.header

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class HeaderDelegate(presenter: ItemPresenter<in HeaderView, in HeaderItem>) : ItemDelegate<HeaderView, HeaderItem> {

    /**
     * The presenter accepts supertypes of HeaderView and HeaderItem; this unchecked cast narrows
     * it to the exact types the interface expects, which holds because it only ever receives those
     * types.
     */
    override val presenter = presenter as ItemPresenter<HeaderView, HeaderItem>

    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.header) { _, view -> HeaderViewHolder(view) }

    override fun accepts(item: ListItem) = item is HeaderItem
}
