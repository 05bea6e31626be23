/*
 * Connects ImageItem rows to the list adapter: accepts selects only ImageItem instances, the
 * factory inflates R.layout.delegate_image_item and wraps it in an ImageItemViewHolder, and the
 * passed presenter fills that holder.
 */
package images

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import android.view.View
import android.view.ViewGroup

class ImageItemDelegate(
	presenter: ItemPresenter<in ImageItemView, in ImageItem>
) : ItemDelegate<ImageItemView, ImageItem> {

	override val presenter: ItemPresenter<ImageItemView, ImageItem> = presenter
	override val viewHolderFactory: ViewHolderFactory.Creator<ImageItemViewHolder> =
		ViewHolderFactory.Creator<ImageItemViewHolder>(R.layout.delegate_image_item, ::createViewHolder)

	override fun accepts(item: ListItem): Boolean = item is ImageItem

	/**
	 * parent goes unused; the holder needs only the inflated view.
	 */
	private fun createViewHolder(parent: ViewGroup, view: View): ImageItemViewHolder {
		return ImageItemViewHolder(view)
	}
}
