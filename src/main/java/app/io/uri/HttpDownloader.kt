/*
 * Downloads an http or https URL into a local file with a single GET request. It returns true only
 * when the response is 2xx and the body copies fully, and it releases the streams and the
 * connection afterwards.
 */
package app.io.uri

import loader.FileSource
import imageloader.closeQuietly
import imageloader.copyQuietly
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class HttpDownloader: FileSource {

    private fun openConnection(url: String): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.doInput = true
        connection.doOutput = false
        // Timeouts are in milliseconds: 60 s to connect and 70 s between reads.
        connection.connectTimeout = 60000
        connection.readTimeout = 70000
        return connection
    }

    override fun copyTo(uriString: String, file: File): Boolean {
        val connection = openConnection(uriString)
        var source: InputStream? = null
        var sink: FileOutputStream? = null
        try {
            source = connection.inputStream
            sink = FileOutputStream(file)
            // The status is checked before copying, so a non-2xx code such as 304 returns false
            // without writing the body, while 204 passes.
            return source != null &&
                    connection.responseCode in 200 until 300 && source.copyQuietly(sink)
        } finally {
            if (source != null) closeQuietly(source)
            if (sink != null) closeQuietly(sink)
            // The connection is disconnected only after both streams are closed.
            connection.disconnect()
        }
    }

    override fun supportedSchemes(): List<String> {
        return listOf("http", "https")
    }

}
