/*
 * Routes SubmitItem entries to rows inflated from list_item_submit and wraps each view in a
 * SubmitViewHolder; the presenter given to the constructor is exposed unchanged for binding.
 */
package app.submit

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import android.view.View
import android.view.ViewGroup

class SubmitDelegate(presenter:ItemPresenter<SubmitView, SubmitItem>):ItemDelegate<SubmitView, SubmitItem> {
	override val presenter = presenter

	override fun accepts(item:ListItem):Boolean = item is SubmitItem

	override val viewHolderFactory = ViewHolderFactory.Creator(layout = R.layout.list_item_submit, creator = ::createViewHolder)

	private fun createViewHolder(parent:ViewGroup, view:View):SubmitViewHolder {
		return SubmitViewHolder(view)
	}
}
