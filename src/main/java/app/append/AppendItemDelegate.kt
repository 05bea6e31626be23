/*
 * Pairs append rows with a view holder factory for R.layout.append and the injected presenter, so
 * the list adapter can build and bind them.
 */
package app.append

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class AppendItemDelegate(
    presenter: ItemPresenter<AppendItemView, AppendItem>
) : ItemDelegate<AppendItemView, AppendItem> {

    override val viewHolderFactory: ViewHolderFactory.Creator<AppendViewHolder> =
        ViewHolderFactory.Creator(R.layout.append) { _, view -> AppendViewHolder(view) }

    override val presenter = presenter

    /**
     * The choice rests on the item's type alone; its id plays no part.
     */
    override fun accepts(item: ListItem) = item is AppendItem
}
