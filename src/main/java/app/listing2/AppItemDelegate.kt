/*
 * Plugs AppItem rows into the list adapter. accepts claims only AppItem instances. The factory
 * inflates the removable-app layout and wraps it in an AppViewHolder, and the given presenter does
 * the binding.
 */
package app.listing2

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class AppItemDelegate(
    presenter: ItemPresenter<in AppItemView, in AppItem>
) : ItemDelegate<AppItemView, AppItem> {

    override val presenter: ItemPresenter<AppItemView, AppItem> = presenter

    override val viewHolderFactory = ViewHolderFactory.Creator(
        R.layout.app2_4_child_removable_app,
        { _, view -> AppViewHolder(view) }
    )

    override fun accepts(item: ListItem) = item is AppItem

}
