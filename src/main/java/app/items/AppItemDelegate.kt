/*
 * Tells a list adapter that AppItem entries use the item_upload layout, wrapped in an
 * AppItemViewHolder that shares the given Preferences. The given presenter binds them.
 */
package app.items

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import app.prefs.Preferences

class AppItemDelegate(

		override val presenter: ItemPresenter<ItemView, AppItem>,
		private val preferences: Preferences

) : ItemDelegate<ItemView, AppItem> {

	override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.item_upload) { _, rootView ->
		AppItemViewHolder(rootView, preferences)
	}

	override fun accepts(item: ListItem): Boolean {
		return item is AppItem
	}

}
