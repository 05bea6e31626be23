/*
 * Decodes an image stream to at most a given pixel count in two passes. A bounds-only pass reads
 * the size, then a subsampled decode runs, then the result is scaled exactly to the fitted size.
 */
package app.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.BufferedInputStream
import java.io.InputStream

/**
 * Keeps the aspect ratio: 4000x3000 with maxPixels 1,000,000 gives sqrt(1,333,333) = 1154 wide and
 * 866 high.
 */
fun fitWithin(width: Int, height: Int, maxPixels: Int): Pair<Int, Int> {
    return if (width * height > maxPixels) {
        val newW = Math.sqrt((maxPixels * width.toFloat() / height).toDouble()).toFloat()
        val newH = newW * height / width
        newW.toInt() to newH.toInt()
    } else width to height
}

fun decodeScaled(stream: InputStream, maxPixels: Int): Bitmap? {
    try {
        val buf = BufferedInputStream(stream, 131_072)
        // reset() below only works if the bounds pass reads at most this many bytes; otherwise it
        // throws and the catch returns null.
        buf.mark(131_072)
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeStream(buf, null, opts)
        val fit = fitWithin(opts.outWidth, opts.outHeight, maxPixels)
        // sample size from the ratio of the full size to the fitted size
        val scaleX = opts.outWidth / fit.first.toFloat()
        val scaleY = opts.outHeight / fit.second.toFloat()
        val scale = scaleX.coerceAtLeast(scaleY).run {
            if (this < 1) 1F else this
        }
        opts.inJustDecodeBounds = false
        opts.inSampleSize = scale.toInt()
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888
        buf.reset()
        val bitmap = BitmapFactory.decodeStream(buf, null, opts) ?: return null
        return Bitmap.createScaledBitmap(bitmap, fit.first, fit.second, true)
    } catch (e: Throwable) {
        return null
    }

}
