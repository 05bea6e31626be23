/*
 * Lets the list adapter show EntryItem rows. Only EntryItem is accepted, each row is editor_entry
 * inflated into an EntryViewHolder, and binding goes to the presenter passed in.
 */
package app.profile

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class EntryDelegate(
    override val presenter: ItemPresenter<EntryView, EntryItem>
) : ItemDelegate<EntryView, EntryItem> {

    override val viewHolderFactory: ViewHolderFactory.Creator<EntryViewHolder> =
        ViewHolderFactory.Creator(R.layout.editor_entry) { _, view -> EntryViewHolder(view) }

    override fun accepts(item: ListItem): Boolean = item is EntryItem
}
