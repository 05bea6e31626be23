/*
 * Holds one app entry for the detail list and carries it across Android Parcels. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so adding or reordering
 * a field means changing both in step. A nullable nested object is preceded by an int marker and a
 * list by its count, and booleans are stored as ints. isExpanded and isLoading are mutable and are
 * written too, so a restored item keeps its expand and loading state.
 */
package app.appdetail

import android.os.Parcel
import android.os.Parcelable
import app.model.AppIcon
import app.model.Screenshot
import app.user.UserBrief

class AppItem(
    override val id: Long,
    val timestamp: Long,
    val appId: String,
    val packageName: String,
    val developer: String?,
    val title: String,
    val verName: String,
    val verCode: Int,
    val size: Long,
    val rating: Float,
    val downloads: Int,
    val reviews: Int,
    val icon: AppIcon?,
    val featured: Boolean,
    val installed: Boolean,
    val description: String?,
    val screenshots: List<Screenshot>,
    override val user: UserBrief,
    override val permissions: List<String>?,
    override var isExpanded: Boolean = false,
    override var isLoading: Boolean = false
) : AppDetailItem, Parcelable {

    /**
     * The non-null assertions throw if appId, packageName, title or verName come back null;
     * developer and description may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.run { if (readInt() == 0) null else AppIcon.CREATOR.createFromParcel(this) },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        mutableListOf<Screenshot>().apply {
            // Reads the count written by writeToParcel, then that many Screenshot records; a count
            // of 0 yields an empty list.
            repeat(parcel.readInt()) {
                this += Screenshot.CREATOR.createFromParcel(parcel)
            }
        },
        UserBrief.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(timestamp)
        dest.writeString(appId)
        dest.writeString(packageName)
        dest.writeString(developer)
        dest.writeString(title)
        dest.writeString(verName)
        dest.writeInt(verCode)
        dest.writeLong(size)
        dest.writeFloat(rating)
        dest.writeInt(downloads)
        dest.writeInt(reviews)
        // Writes 1 followed by the icon, or just 0, matching the marker the constructor checks
        // before reading an AppIcon.
        icon?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeInt(if (featured) { 1 } else { 0 })
        dest.writeInt(if (installed) { 1 } else { 0 })
        dest.writeString(description)
        // The count prefix tells the reader how many records follow; for example, three
        // screenshots write 3 and then three records.
        dest.writeInt(screenshots.size)
        screenshots.forEach {
            it.writeToParcel(dest, flags)
        }
        user.writeToParcel(dest, flags)
        // writeStringList accepts a null list, and createStringArrayList on the read side returns
        // null for it, so a null permissions list survives the round trip.
        dest.writeStringList(permissions)
        dest.writeInt(if (isExpanded) { 1 } else { 0 })
        dest.writeInt(if (isLoading) { 1 } else { 0 })
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AppItem> {
            override fun createFromParcel(source: Parcel) = AppItem(source)
            override fun newArray(size: Int): Array<AppItem?> = arrayOfNulls(size)
        }
    }

}
