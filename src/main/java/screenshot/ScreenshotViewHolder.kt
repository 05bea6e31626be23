/*
 * Shows a screenshot row at the image view's current layout height and widens the view to match
 * the item's aspect ratio before loading the preview. One click listener, installed at
 * construction, calls whatever action the last bind set.
 */
package screenshot

import android.view.View
import android.widget.ImageView
import app.list.adapter.BaseViewHolder
import imageloader.centerCrop
import imageloader.loadUrl

class ScreenshotViewHolder(view: View) : BaseViewHolder(view), ScreenshotView {

    private var clickAction: (() -> Unit)? = null

    private val itemView: View = view.findViewById(R.id.screenshot_container_fl)
    private val imageView: ImageView = view.findViewById(R.id.screenshot_image_iv)

    init {
        itemView.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View?) {
        clickAction?.invoke()
    }

    override fun setItem(item: ScreenshotItem) {
        // Example: a 1080x1920 item gives a ratio of 0.5625, so a layout height of 400 gives a
        // width of 225. A zero item height makes the ratio infinite.
        val ratio = item.width.toFloat() / item.height.toFloat()
        val height = imageView.layoutParams.height
        val width = height * ratio
        imageView.layoutParams.width = width.toInt()
        imageView.loadUrl(item.preview.toString()) {
            centerCrop()
            into { resource ->
                resource.get().setImageDrawable(null)
            }
        }
    }

    override fun setClickAction(action: () -> Unit) {
        this.clickAction = action
    }

    override fun clearCallbacks() {
        clickAction = null
    }
}
