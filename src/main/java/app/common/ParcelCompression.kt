package app.common

import android.os.Parcel
import java.io.ByteArrayOutputStream
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.Inflater

/**
 * The position is reset to 0 so the caller reads from the start; the caller owns the Parcel.
 */
fun ByteArray.toParcel() = Parcel.obtain().also {
    it.unmarshall(this, 0, size)
    it.setDataPosition(0)
}

fun ByteArray.inflate(): ByteArray {

    val deCompressor = Inflater()
    deCompressor.setInput(this)

    val bos = ByteArrayOutputStream(this.size)
    val buf = ByteArray(1024)

    // The loop ends when the stream end is reached; input that ends before it is refused.
    while (!deCompressor.finished()) {
        val count = deCompressor.inflate(buf)
        if (count == 0 && (deCompressor.needsInput() || deCompressor.needsDictionary()))
            throw DataFormatException("compressed data ends early")
        bos.write(buf, 0, count)
    }

    bos.close()

    deCompressor.end()

    return bos.toByteArray()
}

fun ByteArray.deflate(): ByteArray {

    val compressor = Deflater()
    compressor.setInput(this)

    val bos = ByteArrayOutputStream(this.size / 2)

    //finish the compression
    compressor.finish()

    // compress and read the byte into the output stream in bytes
    val buf = ByteArray(1024)

    while (!compressor.finished()) {
        val count = compressor.deflate(buf)
        bos.write(buf, 0, count)
    }

    bos.close()


    compressor.end()

    return bos.toByteArray()
}
