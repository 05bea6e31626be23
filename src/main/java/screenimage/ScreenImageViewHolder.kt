/*
 * Row view for a screen image that sizes the image view to the item's aspect ratio, loads the
 * preview URI, toggles a placeholder and forwards button taps to callbacks. Click listeners are
 * attached once in init and read the nullable callback fields at tap time. This lets
 * setOnPrimaryClick and setOnSecondaryClick swap the targets on each bind, and after
 * clearCallbacks a tap does nothing.
 */
package screenimage

import android.view.View
import android.widget.ImageView
import app.list.adapter.BaseViewHolder
import imageloader.centerCrop
import imageloader.loadUrl

class ScreenImageViewHolder(view: View) : BaseViewHolder(view), ScreenImageView {

  private val primaryButton: View = view.findViewById(R.id.primary_action_button)
  private val imageView: ImageView = view.findViewById(R.id.screen_image_view)
  private val placeholder: View = view.findViewById(R.id.screen_image_placeholder)
  private val secondaryButton: View = view.findViewById(R.id.secondary_action_button)
  private var onPrimaryClick: (() -> Unit)? = null
  private var onSecondaryClick: (() -> Unit)? = null

  init {
    primaryButton.setOnClickListener {
      onPrimaryClick?.invoke()
    }
    secondaryButton.setOnClickListener {
      onSecondaryClick?.invoke()
    }
  }

  override fun showImage(item: ScreenImageItem) {
    // Keep the image's aspect ratio at the view's fixed height
    val ratio = item.width / item.height.toFloat()
    val imageParams = imageView.layoutParams
    imageParams.width = (imageParams.height * ratio).toInt()
    imageView.loadUrl(item.preview.toString()) {
      centerCrop()
      into {
        it.get().setImageDrawable(null)
      }
    }
  }

  override fun setPlaceholderHidden(hidden: Boolean) {
    placeholder.visibility = if(hidden) View.GONE else View.VISIBLE
  }

  override fun setOnPrimaryClick(callback: () -> Unit) {
    onPrimaryClick = callback
  }

  override fun setOnSecondaryClick(callback: () -> Unit) {
    onSecondaryClick = callback
  }

  override fun clearCallbacks() {
    onPrimaryClick = null
    onSecondaryClick = null
  }
}
