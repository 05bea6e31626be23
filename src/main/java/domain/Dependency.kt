package domain

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * What a post needs from the device: the bytes of a picked image, as a request body of the
 * image's type.
 */
class Dependency(private val resolver: ContentResolver) {

    fun body(uri: Uri): RequestBody {
        // The whole image is read into memory; a uri that cannot be opened throws
        // IllegalStateException.
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: error("Cannot read $uri")
        // An unknown type falls back to application/octet-stream.
        return bytes.toRequestBody((resolver.getType(uri) ?: "application/octet-stream").toMediaType())
    }
}
