/*
 * Connects screen image items to their layout and presenter: accepts claims only ScreenImageItem
 * instances, the factory wraps a view for R.layout.item_view_screen_image in a
 * ScreenImageViewHolder, and the given presenter binds the two.
 */
package screenimage

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class ScreenImageDelegate(presenter: ItemPresenter<ScreenImageView, ScreenImageItem>) :
  ItemDelegate<ScreenImageView, ScreenImageItem> {

  override val presenter: ItemPresenter<ScreenImageView, ScreenImageItem> = presenter

  override val viewHolderFactory: ViewHolderFactory.Creator<ScreenImageViewHolder> = ViewHolderFactory.Creator(
      R.layout.item_view_screen_image
  ) { _, view ->
    ScreenImageViewHolder(view)
  }

  override fun accepts(item: ListItem): Boolean = item is ScreenImageItem
}
