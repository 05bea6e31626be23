/*
 * Holds the two post limits as plain integers and lets them cross process or component boundaries
 * through a Parcel, written and read back in one fixed order.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Limits for a post: at most [postMaxLength] characters and [postMaxImages] images.
 */
data class FeedConfig(
        val postMaxLength: Int,
        val postMaxImages: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedConfig> = FeedConfigCreator()
    }

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel, length first and then images;
     * both are Ints, so swapping one side would silently exchange the limits.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(postMaxLength)
        dest.writeInt(postMaxImages)
    }

    class FeedConfigCreator : Parcelable.Creator<FeedConfig> {
        override fun createFromParcel(parcel: Parcel) = FeedConfig(
                postMaxLength = parcel.readInt(),
                postMaxImages = parcel.readInt())

        override fun newArray(size: Int): Array<FeedConfig?> {
            return arrayOfNulls(size)
        }

    }
}
