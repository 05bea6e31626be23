/*
 * Holds one description row's data and carries it across Parcel boundaries with hand-written
 * Parcelable code. writeToParcel and createFromParcel must use the same field order and types.
 * Reordering either side shifts every later value.
 */
package app.description

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem

data class DescriptionItem(
    override val id: Long,
    val text: String,
    val versionName: String,
    val versionCode: Int,
    val versionsCount: Int,
    val uploadDate: Long,
    val checksum: String,
    val sourceUrl: String?,
    val translationState: Int
) : ListItem, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(text)
            writeString(versionName)
            writeInt(versionCode)
            writeInt(versionsCount)
            writeLong(uploadDate)
            writeString(checksum)
            // sourceUrl is the only nullable field; writeString accepts null and readString
            // returns it unchanged.
            writeString(sourceUrl)
            writeInt(translationState)
        }
    }

    companion object CREATOR : Parcelable.Creator<DescriptionItem> {

        override fun createFromParcel(parcel: Parcel): DescriptionItem {
            return DescriptionItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DescriptionItem?> {
            return arrayOfNulls(size)
        }
    }

}
