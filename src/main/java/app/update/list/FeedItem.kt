/*
 * Carries one update entry for a list and lets it be passed as a Parcel. writeToParcel writes nine
 * fields in a fixed order, and UpdateItemCreator reads them back in that same order, so the two
 * sequences must change together.
 */
package app.update.list

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem

class FeedItem(
    override val id: Long,
    val name: String?,
    val title: String,
    val version: String,
    val size: Long,
    val date: Long,
    val packageName: String,
    val path: String,
    val installed: Boolean
) : ListItem, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(version)
        dest.writeLong(size)
        dest.writeLong(date)
        dest.writeString(packageName)
        dest.writeString(path)
        // Parcel has no boolean writer here, so installed is stored as an Int, and the reader
        // treats any nonzero value as true.
        dest.writeInt(if (installed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedItem> = UpdateItemCreator()
    }

    class UpdateItemCreator : Parcelable.Creator<FeedItem> {
        /**
         * Only name may come back null; the !! on each other string throws if the parcel holds
         * null in that slot.
         */
        override fun createFromParcel(parcel: Parcel): FeedItem = FeedItem(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<FeedItem?> = arrayOfNulls(size)
    }
}
