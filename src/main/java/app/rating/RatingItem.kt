/*
 * Carries one user rating for the list and parcels it. writeToParcel emits id, score, text, time,
 * user id and name, then lets the user icon append its own fields. RatingItemCreator must read
 * them back in exactly that order, handing the rest of the parcel to UserIcon.CREATOR last.
 */
package app.rating

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem
import app.icon.UserIcon

data class RatingItem(
    override val id: Long,
    val score: Int,
    val text: String?,
    val time: Long,
    val userId: Int,
    val userName: String,
    val userIcon: UserIcon
) : ListItem, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(score)
        parcel.writeString(text)
        parcel.writeLong(time)
        parcel.writeInt(userId)
        parcel.writeString(userName)
        // The icon goes last, so its fields sit after every primitive field that createFromParcel
        // reads first.
        userIcon.writeToParcel(parcel, flags)
    }

    class RatingItemCreator : Parcelable.Creator<RatingItem> {
        override fun createFromParcel(parcel: Parcel): RatingItem {
            // A mismatch in order or type shifts every later field; the non-null assertion throws
            // if userName was written as null.
            return RatingItem(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                UserIcon.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RatingItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingItem> = RatingItemCreator()
    }
}
