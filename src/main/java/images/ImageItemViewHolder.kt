/*
 * Shows one ImageItem as a row: it sizes the image to the item's aspect ratio, loads the preview
 * URI, toggles the placeholder and passes open and delete taps to the actions last set. Click
 * listeners are attached once at construction and call only the current nullable actions, so
 * clearCallbacks mutes taps without touching the views.
 */
package images

import android.view.View
import android.widget.ImageView
import app.list.adapter.BaseViewHolder
import imageloader.centerCrop
import imageloader.loadUrl
import imagecore.ImageRequest
import imagecore.ImageTarget

class ImageItemViewHolder(view: View) : BaseViewHolder(view), ImageItemView {

	private val openButton: View = view.findViewById<View>(R.id.primary_button).apply { setOnClickListener(::onOpenClick) }
	private val imageView: ImageView = view.findViewById(R.id.edit_image)
	private val placeholder: View = view.findViewById<View>(R.id.placeholder)
	private val deleteButton: View = view.findViewById<View>(R.id.delete_button).apply { setOnClickListener(::onDeleteClick) }

	/**
	 * Both stay null until the presenter sets them and again after clearCallbacks; a tap then does
	 * nothing.
	 */
	private var openAction: (() -> Unit)? = null
	private var deleteAction: (() -> Unit)? = null

	private fun onOpenClick(view: View) {
		this.openAction?.invoke()
	}

	private fun onDeleteClick(view: View) {
		this.deleteAction?.invoke()
	}

	private fun configureFetch(fetch: ImageRequest<ImageView>) {
		fetch.centerCrop()
		// When a load fails, the drawable is removed so a recycled view does not show the old
		// image.
		fetch.into { target: ImageTarget<ImageView> -> target.get().setImageDrawable(null) }
	}

	override fun setRemoteIndicator(remote: Boolean) {
		placeholder.visibility = if (remote) View.GONE else View.VISIBLE
	}

	override fun setDeleteAction(action: () -> Unit) {
		deleteAction = action
	}

	override fun setOpenAction(action: () -> Unit) {
		openAction = action
	}

	override fun bindItem(item: ImageItem) {
		// scale the width from the fixed height to keep the image's aspect ratio
		val ratio = item.width.toFloat() / item.height
		// Example: a 400x200 item gives ratio 2.0, and a layout height of 150 yields width 300.
		val width = imageView.layoutParams.height * ratio
		imageView.layoutParams.width = width.toInt()
		imageView.loadUrl(item.previewUri.toString(), this::configureFetch)
	}

	override fun clearCallbacks() {
		openAction = null
		deleteAction = null
	}

}
