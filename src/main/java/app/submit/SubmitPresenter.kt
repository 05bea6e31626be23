/*
 * Binds each submit row so that a tap calls the listener's onSubmit; the item and position are not
 * used.
 */
package app.submit

import app.list.adapter.ItemPresenter
import postsubmit.SubmitListener

class SubmitPresenter(private val listener:SubmitListener):ItemPresenter<SubmitView, SubmitItem> {
	private fun notifyListener() {
		listener.onSubmit()
	}

	override fun bind(view:SubmitView, item:SubmitItem, position:Int) {
		view.setClickAction {notifyListener()}
	}
}
