/*
 * Holds the data for one app row in a list and converts it to and from an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order and with the
 * same types. The nullable changes field is preceded by an int flag, and every Boolean is stored
 * as the int 1 or 0. The trailing var flags are display state that AppItemPresenter.bind changes
 * on the item itself.
 */
package app.listing2

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem
import app.model.AppInfo

/**
 * Constructor vals are fixed row data. The vars default to false and are changed after
 * construction, so parcelling keeps their current values.
 */
open class AppItem(
    override val id: Long,
    val appId: String,
    val icon: String?,
    val title: String,
    val version: String,
    val size: String,
    val rating: Float,
    val downloadCount: Int,
    val price: Int,
    val changes: AppInfo?,
    val sdkMin: Boolean,
    val sdk: Boolean,
    var installed: Boolean = false,
    var updated: Boolean = false,
    var source: Boolean = false,
    var isUpdating: Boolean = false,
    var isSelected: Boolean = false,
    var isUpdatingReceived: Boolean = false
) : ListItem, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(appId)
        dest.writeString(icon)
        dest.writeString(title)
        dest.writeString(version)
        dest.writeString(size)
        dest.writeFloat(rating)
        dest.writeInt(downloadCount)
        dest.writeInt(price)
        // Writes 1 when AppInfo data follows and 0 when it does not, so the reader knows whether
        // to parse it. Without the flag, the fields after it would be read from the wrong offsets.
        dest.writeInt(if (changes == null) 0 else 1)
        changes?.writeToParcel(dest, flags)
        dest.writeInt(if (sdkMin) 1 else 0)
        dest.writeInt(if (sdk) 1 else 0)
        dest.writeInt(if (installed) 1 else 0)
        dest.writeInt(if (updated) 1 else 0)
        dest.writeInt(if (source) 1 else 0)
        dest.writeInt(if (isUpdating) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isUpdatingReceived) 1 else 0)
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppItem> {
        override fun createFromParcel(parcel: Parcel): AppItem {
            val id = parcel.readLong()
            // The !! throws if the parcel holds null here. The writer stores these non-null
            // Strings directly, so a parcel from writeToParcel round-trips.
            val appId = parcel.readString()!!
            val icon = parcel.readString()
            val title = parcel.readString()!!
            val version = parcel.readString()!!
            val size = parcel.readString()!!
            val rating = parcel.readFloat()
            val downloadCount = parcel.readInt()
            val price = parcel.readInt()
            // Flag 0 gives null. Any other value hands the parcel to AppInfo.CREATOR, which must
            // consume exactly what AppInfo.writeToParcel wrote.
            val changes = if (parcel.readInt() == 0) null else AppInfo.CREATOR.createFromParcel(parcel)
            // Any non-zero int reads back as true, which matches the 1/0 encoding used by
            // writeToParcel.
            val sdkMin = parcel.readInt() != 0
            val sdk = parcel.readInt() != 0
            val installed = parcel.readInt() != 0
            val updated = parcel.readInt() != 0
            val source = parcel.readInt() != 0
            val updating = parcel.readInt() != 0
            val selected = parcel.readInt() != 0
            val isUpdatingReceived = parcel.readInt() != 0
            return AppItem(
                id,
                appId,
                icon,
                title,
                version,
                size,
                rating,
                downloadCount,
                price,
                changes,
                sdkMin,
                sdk,
                installed,
                updated,
                source,
                updating,
                selected,
                isUpdatingReceived
            )
        }

        /**
         * Returns an all-null array of the requested length, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<AppItem?> {
            return arrayOfNulls(size)
        }
    }

}
