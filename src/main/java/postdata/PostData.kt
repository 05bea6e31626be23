package postdata

import android.os.Parcelable
import images.ImageItem
import kotlinx.parcelize.Parcelize

/**
 * The post being edited: its text and attached images, and the server's id once published (0
 * before).
 */
@Parcelize
data class PostData(
    val text: String = "",
    val images: List<ImageItem> = emptyList(),
    val id: Int = 0
) : Parcelable
