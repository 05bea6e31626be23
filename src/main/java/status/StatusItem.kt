/*
 * Holds one status row's data, including an optional action button, and sends it through a Parcel
 * with the five fields written and read back in the same order.
 */
package status

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem

data class StatusItem(
    override val id: Long,
    val type: StatusType,
    val text: String,
    val actionType: ActionType,
    val actionLabel: String?
) : ListItem, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // Both enums are written by name and restored with enumValueOf, which throws on a name
        // that matches no constant.
        dest.writeString(type.name)
        dest.writeString(text)
        dest.writeString(actionType.name)
        // actionLabel may be null. writeString records the null and readString returns it, so only
        // this field is read without !!.
        dest.writeString(actionLabel)
    }

    companion object CREATOR : Parcelable.Creator<StatusItem> {
        override fun createFromParcel(parcel: Parcel): StatusItem {
            return StatusItem(
                parcel.readLong(),
                enumValueOf(parcel.readString()!!),
                parcel.readString()!!,
                enumValueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StatusItem?> {
            return arrayOfNulls(size)
        }
    }
}
