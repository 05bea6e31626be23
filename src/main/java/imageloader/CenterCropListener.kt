/*
 * On success, clears the ImageView, switches it to CENTER_CROP and removes any color filter before
 * showing the result's drawable.
 */
package imageloader

import imagecore.ImageResult
import imagecore.ImageTarget
import android.widget.ImageView

object CenterCropListener : RequestListener<ImageView> {
    override fun invoke(target: ImageTarget<ImageView>, result: ImageResult) {
        target.get().apply {
            setImageDrawable(null)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setColorFilter(null)
            setImageDrawable(result.drawable)
        }
    }
}
