package imageloader

import androidx.annotation.DrawableRes
import imagecore.ImageRequest
import imagecore.ImageTarget
import android.widget.ImageView

/**
 * Set the placeholder to be any res id
 */
private fun ImageTarget<ImageView>.setPlaceholderImage(@DrawableRes res: Int) {
    val imageView = get()
    // CENTER shows the placeholder at its own size instead of stretching it.
    imageView.scaleType = ImageView.ScaleType.CENTER
    imageView.setImageResource(res)
}

/**
 * Builder function to make [ImageView]'s scaleType CENTER_CROP
 */
inline fun ImageRequest<ImageView>.centerCrop(): ImageRequest<ImageView> {
    onSuccess(CenterCropListener)
    return this
}

fun ImageRequest<ImageView>.setPlaceholderResource(@DrawableRes res: Int): ImageRequest<ImageView> {
    placeholder {
        it.setPlaceholderImage(res)
        // Clears any tint left on a reused view from earlier content.
        it.get().setColorFilter(null)
    }
    return this
}
