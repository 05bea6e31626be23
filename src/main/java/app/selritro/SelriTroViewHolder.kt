/*
 * Keeps one action that runs when append_view is clicked; setClickAction replaces it, and after
 * clearCallbacks clicks do nothing.
 */
package app.selritro

import android.view.View
import app.list.adapter.BaseViewHolder

class SelriTroViewHolder(view:View):BaseViewHolder(view), SelriTroView {
	private var clickAction:(() -> Unit)? = null
	private val rootView = view.findViewById<View>(R.id.append_view)

	init {
		rootView.setOnClickListener(::onRootClick)
	}

	private fun onRootClick(view:View) {
		clickAction?.invoke()
	}

	override fun setClickAction(action:() -> Unit) {
		this.clickAction = action
	}

	override fun clearCallbacks() {
		clickAction = null
	}

}
