/*
 * Lets a list adapter handle AppItem entries. accepts matches only AppItem, the factory pairs
 * R.layout.appitem with createViewHolder, and the given presenter does the binding.
 */
package app.appitem

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class AppItemDelegate(
	override val presenter: ItemPresenter<AppItemView, AppItem>
) : ItemDelegate<AppItemView, AppItem> {

	override val viewHolderFactory: ViewHolderFactory.Creator<AppItemViewHolder> =
		ViewHolderFactory.Creator(R.layout.appitem, ::createViewHolder)


	override fun accepts(item : ListItem) : Boolean =
		item is AppItem


	private fun createViewHolder(parent : ViewGroup, view : View) : AppItemViewHolder {
		return AppItemViewHolder(view)
	}
}
