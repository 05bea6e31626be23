/*
 * Binds an ImageItem into an ImageItemView and turns the row's open and delete taps into
 * SubmitListener calls for that item.
 */
package images

import app.list.adapter.ItemPresenter
import postsubmit.SubmitListener

class ImageItemPresenter(
	private val listener: SubmitListener
) : ItemPresenter<ImageItemView, ImageItem> {

	override fun bind(view: ImageItemView, item: ImageItem, position: Int) {
		view.bindItem(item)
		view.setRemoteIndicator(item.remote)
		// Each bind replaces both actions, so a recycled view reports the item bound last.
		view.setOpenAction { onItemOpen(this, item) }
		view.setDeleteAction { onItemRemove(this, item) }
	}

	private fun onItemOpen(presenter: ImageItemPresenter, item: ImageItem) {
		presenter.listener.onImageOpen(item)
	}

	private fun onItemRemove(presenter: ImageItemPresenter, item: ImageItem) {
		presenter.listener.onImageDelete(item)
	}

}
