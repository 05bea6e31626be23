/*
 * Holds one notice row's data and sends it through a Parcel, with the four fields written and read
 * back in the same fixed order.
 */
package notice

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem

data class NoticeItem(
    override val id: Long,
    val type: NoticeType,
    val text: String,
    val clickable: Boolean
) : ListItem, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // The enum goes in by name, so a parcel holding a name that is no longer a NoticeType
        // constant makes enumValueOf throw when it is read.
        dest.writeString(type.name)
        dest.writeString(text)
        // Stored as 1 or 0 and read back as true for any non-zero value.
        dest.writeInt(if (clickable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<NoticeItem> {
        override fun createFromParcel(parcel: Parcel): NoticeItem {
            return NoticeItem(
                parcel.readLong(),
                enumValueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NoticeItem?> {
            return arrayOfNulls(size)
        }
    }
}
