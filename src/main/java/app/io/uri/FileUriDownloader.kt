package app.io.uri

import loader.FileSource
import android.content.res.AssetManager
import imageloader.closeQuietly
import imageloader.copyQuietly
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URI

class FileUriDownloader(private val assets: AssetManager?): FileSource {

    override fun copyTo(uriString: String, file: File): Boolean {
        val fileUri = URI(uriString)
        var source: InputStream? = null
        var sink: FileOutputStream? = null
        try {
            if (fileUri.path.startsWith("/android_asset/")) {
                source = assets?.open(fileUri.path.replace("/android_asset/", ""))
            } else {
                // File(URI) requires an absolute, hierarchical file URI and throws
                // IllegalArgumentException otherwise.
                source = FileInputStream(File(fileUri))
            }
            sink = FileOutputStream(file)
            return source != null && source.copyQuietly(sink)
        } finally {
            if (source != null) closeQuietly(source)
            if (sink != null) closeQuietly(sink)
        }
    }

    override fun supportedSchemes(): List<String> {
        return listOf("file")
    }

}
