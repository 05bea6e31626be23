/*
 * Describes one screenshot row by its id, its original and preview Uris, and its width and height.
 * Equality covers all five fields. The CREATOR reads fields in exactly the order writeToParcel
 * writes them, so the two must change together.
 */
package screenshot

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem

class ScreenshotItem(
    override val id: Long,
    val original: Uri,
    val preview: Uri,
    val width: Int,
    val height: Int
) : ListItem, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ScreenshotItem) return false

        if (this.id != other.id) return false
        if (this.original != other.original) return false
        if (this.preview != other.preview) return false
        if (this.width != other.width) return false
        if (this.height != other.height) return false
        return true
    }

    /**
     * Width and height are added as raw ints; for id 2, Uri hashes 5 and 7, width 3 and height 4,
     * the steps are 2, 67, 2084, 64607 and 2002821.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + original.hashCode()
        result = 31 * result + preview.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "ScreenshotItem(id=$id, original=$original, preview=$preview, width=$width, height=$height)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // Each Uri is written with its class name, so readParcelable can rebuild it using this
        // class's class loader.
        dest.writeParcelable(original, flags)
        dest.writeParcelable(preview, flags)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScreenshotItem> {
            // A missing Uri in the parcel makes the !! throw NullPointerException instead of
            // creating an item.
            override fun createFromParcel(source: Parcel): ScreenshotItem {
                return ScreenshotItem(
                    source.readLong(),
                    source.readParcelable<Uri>(ScreenshotItem::class.java.classLoader)!!,
                    source.readParcelable<Uri>(ScreenshotItem::class.java.classLoader)!!,
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<ScreenshotItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
