/*
 * Stream helpers: copy moves bytes in 10240-byte chunks until end of stream, closeQuietly ignores
 * errors on close, and copyQuietly reports whether the copy succeeded.
 */
package imageloader

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.io.OutputStream

@Throws(IOException::class)
fun InputStream.copy(output: OutputStream) {
    val buffer = ByteArray(10240)
    while (true) {
        val count = read(buffer)
        if (count == -1) {
            return
        }
        output.write(buffer, 0, count)
        // Checked after each chunk. Thread.interrupted also clears the flag, and the copy stops
        // with an InterruptedIOException.
        if (Thread.interrupted()) {
            throw InterruptedIOException()
        }
    }
}

fun closeQuietly(closeable: Closeable?) {
    try {
        closeable?.close()
    } catch (ioe: IOException) {
        // ignore
    }
}

fun InputStream.copyQuietly(output: OutputStream): Boolean {
    try {
        copy(output)
        return true
    } catch (t: Throwable) {
        t.printStackTrace()
    }
    return false
}
