/*
 * Binds an AppItem to an AppItemView and forwards clicks to the listener together with that item.
 */
package app.appitem

import app.appitem.listener.ItemClickListener
import app.list.adapter.ItemPresenter

class HeaderPresenter(private val listener : ItemClickListener) : ItemPresenter<AppItemView, AppItem> {

	private fun notifyClick(item : AppItem) {
		listener.onItemClick(item)
	}

	override fun bind(view : AppItemView, item : AppItem, position : Int) {
		view.setIconUrl(item.icon)
		view.setTitle(item.title)
		// A rating of zero or below is passed as null, which AppItemViewHolder hides.
		view.setRating(item.rating.takeIf { it > 0f })
		view.setClickListener {
			this.notifyClick(item)
		}
	}
}
