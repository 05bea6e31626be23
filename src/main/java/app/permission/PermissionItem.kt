/*
 * Holds one permission row for a list and flattens it into an Android Parcel. writeToParcel writes
 * id, description and permission in that order, and PermissionItemCreator, published through
 * CREATOR, reads them back in the same order.
 */
package app.permission

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem

data class PermissionItem(
    override val id: Long,
    val description: String?,
    val permission: String
) : ListItem, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(description)
        parcel.writeString(permission)
    }

    class PermissionItemCreator : Parcelable.Creator<PermissionItem> {
        override fun createFromParcel(parcel: Parcel): PermissionItem {
            // Reads must mirror the write order; the non-null assertion throws if permission came
            // back null.
            return PermissionItem(parcel.readLong(), parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PermissionItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PermissionItem> = PermissionItemCreator()
    }
}
