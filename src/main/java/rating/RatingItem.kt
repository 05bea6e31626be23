/*
 * Carries one rating row for the list and lets it cross a Parcel. writeToParcel writes the fields
 * in a fixed order and CREATOR reads them back in that same order, so adding, removing or
 * reordering a field must change both sides together. The three trailing var flags are paging
 * state that the presenter changes in place.
 */
package rating

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem
import app.icon.UserIcon

/**
 * Because the flags are constructor vars, they are part of equals and hashCode, so changing them
 * changes how the item compares.
 */
data class RatingItem(
    override val id: Long,
    val rateId: Int,
    val score: Int,
    val text: String?,
    val time: Long,
    val userId: Int,
    val userName: String,
    val userIcon: UserIcon,
    val showRatingMenu: Boolean,
    var hasMore: Boolean = false,
    var hasError: Boolean = false,
    var hasProgress: Boolean = false,
) : ListItem, Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RatingItem> = object : Parcelable.Creator<RatingItem> {
            override fun createFromParcel(parcel: Parcel): RatingItem {
                // Each boolean is read back from its 1/0 int, and userName is asserted non-null.
                // userIcon is read in place by its own creator, at the same position where
                // writeToParcel wrote it.
                return RatingItem(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    UserIcon.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RatingItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(rateId)
        dest.writeInt(score)
        dest.writeString(text)
        dest.writeLong(time)
        dest.writeInt(userId)
        dest.writeString(userName)
        userIcon.writeToParcel(dest, flags)
        dest.writeInt(if (showRatingMenu) 1 else 0)
        dest.writeInt(if (hasMore) 1 else 0)
        dest.writeInt(if (hasError) 1 else 0)
        dest.writeInt(if (hasProgress) 1 else 0)
    }
}
