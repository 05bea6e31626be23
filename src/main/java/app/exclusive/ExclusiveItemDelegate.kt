/*
 * Pairs exclusive rows with a view holder factory for R.layout.exclusive and the injected
 * presenter, and accepts only ExclusiveItem instances.
 */
package app.exclusive

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class ExclusiveItemDelegate(
    presenter: ItemPresenter<ExclusiveItemView, ExclusiveItem>
) : ItemDelegate<ExclusiveItemView, ExclusiveItem> {

    /**
     * The lambda ignores its first argument and builds each holder from the view it is given.
     */
    override val viewHolderFactory: ViewHolderFactory.Creator<ExclusiveViewHolder> =
        ViewHolderFactory.Creator(R.layout.exclusive) { _, view -> ExclusiveViewHolder(view) }

    override val presenter = presenter

    override fun accepts(item: ListItem) = item is ExclusiveItem
}
