/*
 * Carries one review row for the list adapter and writes itself to a Parcel by hand, field by
 * field.
 */
package app.review2

import android.os.Parcel
import android.os.Parcelable
import app.list.adapter.ListItem

data class ReviewItem(
    override val id: Long,
    val appId: String,
    val rateId: Int,
    val icon: String?,
    val title: String,
    val version: String,
    val rating: Float,
    val text: String?,
    val time: Long,
) : ListItem, Parcelable {
    /**
     * No special contents such as file descriptors are written, so this returns zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in exactly
     * this order, so adding or moving a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(appId)
        dest.writeInt(rateId)
        dest.writeString(icon)
        dest.writeString(title)
        dest.writeString(version)
        dest.writeFloat(rating)
        dest.writeString(text)
        dest.writeLong(time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewItem> = object : Parcelable.Creator<ReviewItem> {
            // appId, title and version are non-null, so their reads are asserted with !!, while
            // icon and text stay nullable.
            override fun createFromParcel(`in`: Parcel): ReviewItem {
                return ReviewItem(
                    `in`.readLong(),
                    `in`.readString()!!,
                    `in`.readInt(),
                    `in`.readString(),
                    `in`.readString()!!,
                    `in`.readString()!!,
                    `in`.readFloat(),
                    `in`.readString(),
                    `in`.readLong(),
                )
            }

            override fun newArray(size: Int): Array<ReviewItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
