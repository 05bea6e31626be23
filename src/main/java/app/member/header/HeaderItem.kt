/*
 * An immutable list item carrying one member's profile header data, written to and read from
 * Android Parcels by hand.
 */
package app.member.header

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem
import app.icon.UserIcon

data class HeaderItem(override val id: Long,
                      val userName: String?,
                      val userIcon: UserIcon,
                      val joinTime: Long,
                      val lastSeen: Long,
                      val role: Int,
                      val isRegistered: Boolean,
                      val isVerified: Boolean,
                      val isSelf: Boolean,
                      val isSubscribed: Boolean,
                      val nameRegex: String?) : ListItem, Parcelable {

    override fun describeContents() = 0

    /**
     * The field order here is the wire format, and createFromParcel reads the same sequence, so
     * any added, removed or reordered field must change both places together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(userName)
        // The icon writes its own fields inline, and UserIcon.CREATOR reads them back at the same
        // position.
        userIcon.writeToParcel(dest, flags)
        dest.writeLong(joinTime)
        dest.writeLong(lastSeen)
        dest.writeInt(role)
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (isRegistered) 1 else 0)
        dest.writeInt(if (isVerified) 1 else 0)
        dest.writeInt(if (isSelf) 1 else 0)
        dest.writeInt(if (isSubscribed) 1 else 0)
        dest.writeString(nameRegex)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HeaderItem> {
            override fun createFromParcel(source: Parcel) =
                    HeaderItem(source.readLong(),
                            source.readString(),
                            UserIcon.CREATOR.createFromParcel(source),
                            source.readLong(),
                            source.readLong(),
                            source.readInt(),
                            source.readInt() != 0,
                            source.readInt() != 0,
                            source.readInt() != 0,
                            source.readInt() != 0,
                            source.readString())

            // Returns an array of nulls of the given size, as Parcelable array creation requires.
            override fun newArray(size: Int) = arrayOfNulls<HeaderItem?>(size)
        }
    }
}
