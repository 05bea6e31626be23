package app.io.uri

import loader.FileSource
import android.content.ContentResolver
import android.net.Uri
import imageloader.closeQuietly
import imageloader.copyQuietly
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class ContentUriDownloader(private val resolver: ContentResolver): FileSource {

    override fun copyTo(uriString: String, file: File): Boolean {
        val content = Uri.parse(uriString)
        var source: InputStream? = null
        var sink: FileOutputStream? = null
        try {
            source = resolver.openInputStream(content)
            sink = FileOutputStream(file)
            // A null stream yields false, but the target file has already been opened for writing
            // and so exists, possibly empty.
            return source != null && source.copyQuietly(sink)
        }
        finally {
            if (source != null) closeQuietly(source)
            if (sink != null) closeQuietly(sink)
        }
    }

    override fun supportedSchemes(): List<String> {
        return listOf("content")
    }

}
