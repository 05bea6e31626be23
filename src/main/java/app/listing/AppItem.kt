/*
 * AppItem carries the data for one app row in a list and can be written to and rebuilt from an
 * Android Parcel. writeToParcel and AppItemCreator.createFromParcel must handle the fields in
 * exactly the same order and with the same encoding. The nullable appIcon is written as a presence
 * int and then its own fields, and each Boolean is written as a 0 or 1 int. Three flags are var,
 * so they can change after construction, and a parcel holds whatever values they have when it is
 * written.
 */
package app.listing

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem
import app.model.AppInfo

/**
 * isNew, hasNotes and hasWarning are var because AppItemPresenter.bind changes them in place the
 * first time a new item is bound.
 */
class AppItem(
    override val id: Long,
    val appId: String,
    val iconUrl: String?,
    val title: String,
    val version: String,
    val size: String,
    val rating: Float,
    val downloads: Int,
    val status: Int,
    val appIcon: AppInfo?,
    val isPaid: Boolean,
    val isVerified: Boolean,
    val isDownloading: Boolean = false,
    val isQueued: Boolean = false,
    val isBadged: Boolean = false,
    var isNew: Boolean = false,
    var hasNotes: Boolean = false,
    var hasWarning: Boolean = false
) : ListItem, Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AppItem> = AppItemCreator()
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Any field added, removed or reordered here must be changed the same way in createFromParcel,
     * or every later read is shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(appId)
        dest.writeString(iconUrl)
        dest.writeString(title)
        dest.writeString(version)
        dest.writeString(size)
        dest.writeFloat(rating)
        dest.writeInt(downloads)
        dest.writeInt(status)
        // The presence flag comes first: 0 alone for null, or 1 followed by AppInfo's own parcel
        // data.
        if (appIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            appIcon.writeToParcel(dest, flags)
        }
        // Each flag is written as 1 or 0 and read back as readInt() != 0.
        dest.writeInt(if (isPaid) 1 else 0)
        dest.writeInt(if (isVerified) 1 else 0)
        dest.writeInt(if (isDownloading) 1 else 0)
        dest.writeInt(if (isQueued) 1 else 0)
        dest.writeInt(if (isBadged) 1 else 0)
        dest.writeInt(if (isNew) 1 else 0)
        dest.writeInt(if (hasNotes) 1 else 0)
        dest.writeInt(if (hasWarning) 1 else 0)
    }

    class AppItemCreator : Parcelable.Creator<AppItem> {

        /**
         * The reads mirror writeToParcel. The `!!` on appId, title, version and size holds because
         * those fields are non-null when written.
         */
        override fun createFromParcel(source: Parcel): AppItem {
            return AppItem(
                source.readLong(),
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readFloat(),
                source.readInt(),
                source.readInt(),
                if (source.readInt() == 0) null else AppInfo.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AppItem?> = arrayOfNulls(size)
    }
}
