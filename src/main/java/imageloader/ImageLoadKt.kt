/*
 * Extensions that start loading into an ImageView; a Uri is turned into its string form and
 * handled by loadUrl.
 */
package imageloader

import androidx.annotation.NonNull
import loaders.ImageLoaders
import imagecore.ImageRequest
import android.net.Uri
import android.widget.ImageView

fun ImageView.load(@NonNull uri: Uri, params: ImageRequest<ImageView>.() -> Unit) {
    loadUrl(uri.toString(), params)
}

fun ImageView.loadUrl(@NonNull url: String, params: ImageRequest<ImageView>.() -> Unit) {
    val imageRequest = ImageRequest<ImageView>().apply {
        // The default listener is set before params runs, so the caller's block is applied after
        // it.
        onSuccess(ImageLoadListener)
        params.invoke(this)
    }
    ImageLoaders.get(context).load(ImageViewTarget(this), url, imageRequest)
}
