/*
 * Parcelable list item carrying a row id and two flags. writeToParcel and createFromParcel must
 * keep the same order (id, then editMode, then enabled), with each flag stored as 1 or 0 and any
 * nonzero value read back as true.
 */
package submit.list

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem

data class SubmitItem(
    override val id: Long,
    val editMode: Boolean,
    val enabled: Boolean
) : ListItem, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(if (editMode) 1 else 0)
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SubmitItem> {

        override fun createFromParcel(parcel: Parcel) =
            SubmitItem(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<SubmitItem?> = arrayOfNulls(size)
    }
}
