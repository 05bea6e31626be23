/*
 * Immutable, parcelable row data for one screen image: two image URIs, its pixel size, and whether
 * it is remote.
 */
package screenimage

import android.net.Uri
import android.os.Parcelable
import app.list.adapter.ListItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScreenImageItem(
  override val id: Long,
  val original: Uri,
  val preview: Uri,
  val width: Int,
  val height: Int,
  val remote: Boolean
) : ListItem, Parcelable
