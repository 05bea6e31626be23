package imageloader

import imagecore.FileDecoder
import imagecore.ImageResult
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class FileBitmapDecoder : FileDecoder {
    override fun isValid(file: File): Boolean {
        var inputStream: InputStream? = null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            inputStream = FileInputStream(file)
            // Only the header is parsed; a file counts as valid when BitmapFactory recognises it.
            BitmapFactory.decodeStream(
                    inputStream,
                    null,
                    options
            )
        } catch (t: Throwable) {
            t.printStackTrace()
            return false
        } finally {
            closeQuietly(inputStream)
        }
        return options.outWidth > 0
    }

    /**
     * Decode the source stream into a bitmap
     * Optionally scale it to match requirements [width] & [height]
     */
    private fun decodeSampled(stream: InputStream, width: Int, height: Int): Bitmap? {
        val bitmap: Bitmap?
        try {
            // Store in a buffered stream as fast and in case of recoverable failure
            val bufStream = BufferedInputStream(stream, 1 shl 17)
            // Read the stream for info without allocating memory
            bufStream.mark(1 shl 17) // To restore
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(bufStream, null, options)
            // Integer division happens before the float conversion, so the ratio is floored. For
            // example, 1000x800 into 300x300 gives max(3, 2) = 3.
            var samplingRate = Math.max((options.outWidth / width).toFloat(), (options.outHeight / height).toFloat())
            // A source smaller than the target gives 0, which is raised to 1 so the bitmap is
            // never upscaled.
            if (samplingRate < 1f) {
                samplingRate = 1f
            }

            // Finally do the real decode (if possible)
            options.inJustDecodeBounds = false
            // BitmapFactory treats inSampleSize as a power of two and rounds down, so 3 decodes as
            // 2.
            options.inSampleSize = samplingRate.toInt()
            // RGB_565 uses two bytes per pixel and drops alpha, so transparent images lose their
            // transparency.
            options.inPreferredConfig = Bitmap.Config.RGB_565
            // The bounds pass must read no more than the 128 KiB mark limit, or reset throws and
            // the method returns null.
            bufStream.reset() // Prepare for the real decode
            bitmap = BitmapFactory.decodeStream(bufStream, null, options)
        } catch (t: Throwable) {
            t.printStackTrace()
            return null
        }
        return bitmap
    }

    override fun decode(file: File, width: Int, height: Int): ImageResult? {
        var inputStream: InputStream? = null

        var bitmap: Bitmap?
        try {
            inputStream = FileInputStream(file)
            bitmap = decodeSampled(inputStream, width, height)

            // The EXIF data is read from the file path, separately from the stream that was
            // already consumed.
            val rotationDegree = getExifRotation(file)
            if (bitmap != null && rotationDegree != 0) {
                val matrix = Matrix()
                matrix.setRotate(
                        rotationDegree.toFloat(),
                        (bitmap.width.toFloat() / 2).toInt().toFloat(),
                        (bitmap.height.toFloat() / 2).toInt().toFloat()
                )
                // recreate the new Bitmap and set it back
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            return null
        } finally {
            closeQuietly(inputStream)
        }

        return if (bitmap != null) BitmapResource(bitmap) else null
    }

    private fun getExifRotation(file: File): Int {
        val orientation = readExifOrientation(file.absolutePath)
        return when (orientation) {
            // EXIF values 3–8 carry a rotation; the mirrored variants (4, 5, 7) are only rotated
            // here, not flipped.
            3, 4 -> 180
            5, 6 -> 90
            7, 8 -> 270
            else -> 0
        }
    }

    /**
     * Returns the orientation parameter in ExifInterface for the file at [filepath].
     */
    private fun readExifOrientation(filepath: String): Int {
        var orientation: Int
        try {
            val exif = ExifInterface(filepath)
            orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
            )
        } catch (e: IOException) {
            // On an unreadable file this returns UNDEFINED, which getExifRotation maps to no
            // rotation.
            orientation = ExifInterface.ORIENTATION_UNDEFINED
        }

        return orientation
    }


}
