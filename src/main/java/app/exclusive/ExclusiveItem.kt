/*
 * A list row that holds an id and one boolean flag, made parcelable through a hand-written
 * CREATOR.
 */
package app.exclusive

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem

data class ExclusiveItem(
    override val id: Long,
    val value: Boolean
) : ListItem, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        // The flag is written as an int: true becomes 1 and false becomes 0.
        writeInt(if (value) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ExclusiveItem> = object : Parcelable.Creator<ExclusiveItem> {
            override fun createFromParcel(`in`: Parcel): ExclusiveItem {
                // Fields are read in the order they were written, the long first and then the int;
                // any nonzero int reads as true.
                return ExclusiveItem(`in`.readLong(), `in`.readInt() != 0)
            }
            override fun newArray(size: Int): Array<ExclusiveItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
