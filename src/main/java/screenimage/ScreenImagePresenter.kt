/*
 * Binds a ScreenImageItem to its view and routes both button taps to the UploadFormListener,
 * passing the bound item along.
 */
package screenimage

import app.list.adapter.ItemPresenter
import app.category.UploadFormListener

class ScreenImagePresenter(private val listener: UploadFormListener) :
  ItemPresenter<ScreenImageView, ScreenImageItem> {

  override fun bind(view: ScreenImageView, item: ScreenImageItem, position: Int) {
    view.showImage(item)
    // Remote items hide the placeholder, and all others show it.
    view.setPlaceholderHidden(item.remote)
    view.setOnPrimaryClick { listener.onPrimary(item) }
    view.setOnSecondaryClick { listener.onSecondary(item) }
  }
}
