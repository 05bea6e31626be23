/*
 * Plugs header items into the list adapter: it claims every HeaderItem, inflates R.layout.header
 * into a HeaderViewHolder and hands binding to the supplied presenter.
 */
package app.member.header

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class HeaderDelegate(presenter: ItemPresenter<in HeaderView, in HeaderItem>) : ItemDelegate<HeaderView, HeaderItem> {

    override val presenter = presenter

    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.header) { _, view -> HeaderViewHolder(view) }

    override fun accepts(item: ListItem) = item is HeaderItem
}
