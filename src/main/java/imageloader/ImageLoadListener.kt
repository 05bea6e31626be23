package imageloader

import imagecore.ImageResult
import imagecore.ImageTarget
import android.widget.ImageView

/**
 * A [RequestListener] to attach by default for the [loadUrl] extension
 * function
 */
object ImageLoadListener : RequestListener<ImageView> {
    override fun invoke(target: ImageTarget<ImageView>, result: ImageResult) {
        // Shows the result with whatever scale type the view already has.
        target.get().setImageDrawable(result.drawable)
    }
}
