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
        var stream1: InputStream? = null
        var stream2: FileOutputStream? = null
        try {
            stream1 = resolver.openInputStream(content)
            stream2 = FileOutputStream(file)
            // A null stream from the resolver yields false, but the target file has already been
            // opened and may be left empty or truncated.
            return stream1 != null && stream1.copyQuietly(stream2)
        }
        finally {
            // Both streams are closed even when opening or copying throws; each is checked first
            // because either may still be null.
            if (stream1 != null) closeQuietly(stream1)
            if (stream2 != null) closeQuietly(stream2)
        }
    }

    override fun supportedSchemes(): List<String> {
        return listOf("content")
    }

}
