/*
 * Routes SelriTroItem entries to rows inflated from list_item_screen_append, wraps each row in a
 * SelriTroViewHolder and leaves binding to the supplied presenter.
 */
package app.selritro

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import android.view.View
import android.view.ViewGroup

class SelriTroDelegate(presenter:ItemPresenter<SelriTroView, SelriTroItem>):ItemDelegate<SelriTroView, SelriTroItem> {
	override val presenter = presenter

	/**
	 * Routes only SelriTroItem instances to this delegate.
	 */
	override fun accepts(item:ListItem):Boolean = item is SelriTroItem

	override val viewHolderFactory = ViewHolderFactory.Creator(layout = R.layout.list_item_screen_append, creator = ::createViewHolder)

	/**
	 * Only the inflated view is handed on, and the holder finds its clickable child inside it.
	 */
	private fun createViewHolder(parent:ViewGroup, view:View):SelriTroViewHolder {
		return SelriTroViewHolder(view)
	}
}
