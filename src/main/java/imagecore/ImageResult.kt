package imagecore

import android.graphics.drawable.Drawable

/** A decoded image as the loader caches and delivers it. */
interface ImageResult {
    /**
     * A recycled result is no longer meant to be drawn.
     */
    val isRecycled: Boolean
    val size: Int
    val drawable: Drawable
}
