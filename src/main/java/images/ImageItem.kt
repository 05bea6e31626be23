/*
 * Holds one image entry for a list, with its id, full and preview URIs, pixel size and a remote
 * flag, and gives it field-wise equality and Parcel support. writeToParcel and
 * ImageItemCreator.createFromParcel must keep the same order: long id, original Uri, preview Uri,
 * width, height, then remote as an int. equals and hashCode cover the same six fields, so equal
 * items hash alike.
 */
package images

import app.list.adapter.ListItem
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class ImageItem(
	private val itemId: Long,
	val originalUri: Uri,
	val previewUri: Uri,
	val width: Int,
	val height: Int,
	val remote: Boolean
) : ListItem, Parcelable {

	override val id: Long get() = itemId

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ImageItem) return false

		if (itemId != other.itemId) return false
		if (originalUri != other.originalUri) return false
		if (previewUri != other.previewUri) return false
		if (width != other.width) return false
		if (height != other.height) return false
		if (remote != other.remote) return false

		return true
	}

	override fun hashCode(): Int {
		var result = itemId.hashCode()
		result = 31 * result + originalUri.hashCode()
		result = 31 * result + previewUri.hashCode()
		result = 31 * result + width
		result = 31 * result + height
		result = 31 * result + remote.hashCode()
		return result
	}

	override fun toString(): String {
		return "ImageItem(id=$itemId, original=$originalUri, preview=$previewUri, width=$width, height=$height, remote=$remote)"
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeLong(itemId)
		dest.writeParcelable(originalUri, flags)
		dest.writeParcelable(previewUri, flags)
		dest.writeInt(width)
		dest.writeInt(height)
		// Stored as 1 or 0; createFromParcel treats any nonzero int as true.
		dest.writeInt(if (remote) 1 else 0)
	}

	companion object {
		@JvmField
		val CREATOR = ImageItemCreator()
	}

	class ImageItemCreator : Parcelable.Creator<ImageItem> {

		override fun createFromParcel(parcel: Parcel): ImageItem = ImageItem(
			parcel.readLong(),
			parcel.readParcelable<Uri>(ImageItem::class.java.classLoader) as Uri,
			parcel.readParcelable<Uri>(ImageItem::class.java.classLoader) as Uri,
			parcel.readInt(), parcel.readInt(), parcel.readInt() != 0
		)

		override fun newArray(size: Int): Array<ImageItem?> = arrayOfNulls(size)
	}
}
