/*
 * Copies an AppItem's fields into an ItemView and connects the view's row click and menu actions
 * to an ItemListener. Before copying, it turns a selected item into a marked one.
 */
package app.items

import app.list.adapter.ItemPresenter
import app.listener.ItemListener
import java.text.DateFormat

class AppItemBinder(

		private val dateFormatter: DateFormat,
		private val listener: ItemListener

) : ItemPresenter<ItemView, AppItem> {

	override fun bind(view: ItemView, item: AppItem, position: Int) {
		// A pending selection becomes a marked item, and the listener is told once
		if (item.isSelected()) {
			item.setSelected(false)
			item.setMarked(true)
			item.setFlagged(false)
			listener.onItemUpdated(item)
		}
		view.setIconUrl(item.getDescription())
		view.setTitle(item.getTitle())
		view.setVersion(item.getVersion())
		view.setRating(item.getRating())
		// DateFormat.format receives the Long as a Number and treats it as milliseconds since the
		// epoch.
		view.setDate(dateFormatter.format(item.getTimestamp()))
		view.setDescription(item.getDate())
		if (item.isMarked()) {
			view.showBadge()
		} else {
			view.hideBadge()
		}
		if (item.isFavorite()) {
			view.showMore()
		} else {
			view.hideMore()
		}
		// These lambdas capture this item, so rebinding a recycled view replaces them with lambdas
		// for the new item.
		view.setClickListener { listener.onItemClick(item) }
		view.setMenuListener { listener.onItemMenuClick(item) }
	}

}
