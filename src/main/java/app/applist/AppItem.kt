/*
 * Holds one app row's display data plus mutable download, install and favorite flags, and converts
 * it to and from a Parcel. writeToParcel and Creator.createFromParcel must handle fields in the
 * same order and with the same encodings, because a Parcel is read by position. The nullable icon
 * is written as a presence int followed by its own parcel data.
 */
package app.applist

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem
import app.model.AppInfo

class AppItem(
    private val itemId: Long,
    val appId: String,
    val name: String?,
    val title: String,
    val version: String,
    val size: String,
    val rating: Float,
    val reviewCount: Int,
    val status: Int,
    val icon: AppInfo?,
    private val enabled: Boolean,
    val expanded: Boolean,
    var downloading: Boolean = false,
    var paused: Boolean = false,
    var installed: Boolean = false,
    var pendingUpdate: Boolean = false,
    var favorite: Boolean = false
) : ListItem, Parcelable {

    /**
     * Exposes the private itemId as the identity that ListItem requires.
     */
    override val id: Long
        get() = itemId

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(itemId)
        dest.writeString(appId)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(version)
        dest.writeString(size)
        dest.writeFloat(rating)
        dest.writeInt(reviewCount)
        dest.writeInt(status)
        // A 0 marker means there is no icon. A 1 marker is followed by AppInfo's own fields, and
        // createFromParcel reads those through AppInfo.CREATOR only after it sees a non-zero
        // marker.
        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            icon.writeToParcel(dest, flags)
        }
        // Booleans are written as 1 or 0 in constructor order, and the reader treats any non-zero
        // int as true.
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(if (expanded) 1 else 0)
        dest.writeInt(if (downloading) 1 else 0)
        dest.writeInt(if (paused) 1 else 0)
        dest.writeInt(if (installed) 1 else 0)
        dest.writeInt(if (pendingUpdate) 1 else 0)
        dest.writeInt(if (favorite) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppItem> = AppItem.Creator()
    }

    class Creator : Parcelable.Creator<AppItem> {
        override fun createFromParcel(parcel: Parcel): AppItem {
            // The !! reads rely on writeToParcel having written non-null appId, title, version and
            // size. Only name can come back null.
            return AppItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else AppInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AppItem?> {
            return arrayOfNulls(size)
        }
    }
}
