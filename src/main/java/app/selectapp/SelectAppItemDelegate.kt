/*
 * Ties SelectAppItem rows to their layout and presenter: accepts picks those items, and the
 * factory inflates item_select_app into a SelectAppViewHolder that the given presenter binds.
 */
package app.selectapp

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import com.mirorix.appsend.R

class SelectAppItemDelegate(override val presenter: ItemPresenter<SelectAppView, SelectAppItem>) :
    ItemDelegate<SelectAppView, SelectAppItem> {

    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.item_select_app) { _, view -> SelectAppViewHolder(view) }

    override fun accepts(item: ListItem) = item is SelectAppItem
}
