/*
 * Exposes a Bitmap as an ImageResult, reading each property from the bitmap whenever it is
 * accessed.
 */
package imageloader

import imagecore.ImageResult
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class BitmapResource(private val bitmap: Bitmap) : ImageResult {

    override val isRecycled: Boolean get() = bitmap.isRecycled
    override val size: Int get() = bitmap.byteCount
    /**
     * Each read builds a new BitmapDrawable around the same bitmap.
     */
    override val drawable: Drawable get() = BitmapDrawable(null, bitmap)
}
