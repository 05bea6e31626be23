package app.selritro

import app.list.adapter.ItemPresenter
import app.category.UploadFormListener

class SelriTroPresenter(private val listener:UploadFormListener):ItemPresenter<SelriTroView, SelriTroItem> {
	private fun notifyListener() {
		listener.onAddScreenshot()
	}

	override fun bind(view:SelriTroView, item:SelriTroItem, position:Int) {
		// Every bound row reports the same add-screenshot click; the item's id is not passed on.
		view.setClickAction {notifyListener()}
	}
}
