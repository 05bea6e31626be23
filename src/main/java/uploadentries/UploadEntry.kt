package uploadentries

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One screenshot to send with an upload: the image and its size in pixels.
 */
@Parcelize
data class UploadEntry(val uri: Uri, val width: Int, val height: Int) : Parcelable
