/*
 * Adapts an ImageView to ImageTarget, keeping the tag on the view and deriving a pixel size for
 * decoding. getSize first calls computeSize directly. If that gives no size, it posts the same
 * computation to the view's message queue and blocks until it has run.
 */
package imageloader

import imagecore.ImageTarget
import imagecore.Size
import android.view.ViewGroup
import android.widget.ImageView
import java.util.concurrent.CountDownLatch

class ImageViewTarget(private val imageView: ImageView) : ImageTarget<ImageView> {
    override fun get() = imageView

    override fun getTag(): Any? = imageView.tag

    override fun setTag(tag: Any?) {
        imageView.tag = tag
    }

    override fun getSize(): Size {
        computeSize()?.apply { return this }

        val countDownLatch = CountDownLatch(1)
        // Stays 0 x 0 when the posted computation also finds no size.
        var size: Size = Size(0, 0)

        imageView.post {
            // Deliver a single size request to the target
            computeSize()?.let {
                size = it
            }

            countDownLatch.countDown()
        }

        countDownLatch.await()
        return size
    }

    override fun computeSize(): Size? {
        val params = imageView.layoutParams
        // Missing layout params count as 0, which falls through to the measured size.
        val layoutParamWidth = params?.width ?: 0
        val layoutParamHeight = params?.height ?: 0
        // A positive layout size wins, then the measured size. Otherwise WRAP_CONTENT, which
        // becomes the screen size.
        val width = if (layoutParamWidth > 0) layoutParamWidth else imageView.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        val height = if (layoutParamHeight > 0) layoutParamHeight else imageView.height.takeIf { it > 0 } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        // For example, a MATCH_PARENT width (-1) on an unmeasured view becomes WRAP_CONTENT and
        // then the screen width, so null needs a final dimension that is not positive.
        return Size(
                if (width == ViewGroup.LayoutParams.WRAP_CONTENT) imageView.context.resources.displayMetrics.widthPixels else width,
                if (height == ViewGroup.LayoutParams.WRAP_CONTENT) imageView.context.resources.displayMetrics.heightPixels else height
        ).takeIf { it.width > 0 && it.height > 0 }
    }
}
