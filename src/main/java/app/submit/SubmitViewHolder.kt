/*
 * Connects the row's button to one replaceable action: the presenter sets it through
 * setClickAction, clearCallbacks removes it, and taps with no action set do nothing.
 */
package app.submit

import android.view.View
import android.widget.Button
import app.list.adapter.BaseViewHolder

class SubmitViewHolder(view:View):BaseViewHolder(view), SubmitView {
	private val button = view.findViewById<Button>(R.id.button)

	private var clickAction:(() -> Unit)? = null

	init {
		button.setOnClickListener(::onButtonClick)
	}

	private fun onButtonClick(view:View) {
		clickAction?.invoke()
	}

	override fun setClickAction(action:() -> Unit) {
		this.clickAction = action
	}

	override fun clearCallbacks() {
		clickAction = null
	}

}
