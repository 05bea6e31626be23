/*
 * Links AppItem rows to the app item layout: accepts matches only AppItem instances, and the
 * factory inflates item_app_layout and wraps each view in an AppItemViewHolder.
 */
package app.applist

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class AppItemDelegate(
    override val presenter: ItemPresenter<ItemView, AppItem>
) : ItemDelegate<ItemView, AppItem> {

    override val viewHolderFactory: ViewHolderFactory.Creator<AppItemViewHolder> = ViewHolderFactory.Creator(
        R.layout.item_app_layout
    ) { _, itemView -> AppItemViewHolder(itemView) }

    override fun accepts(item: ListItem): Boolean = item is AppItem
}
