/*
 * Holds one post image, meaning an id, an original and a preview Uri and a pixel size, and
 * flattens it into a Parcel and rebuilds it through PostImageCreator.
 */
package app.feed.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Represents an image of a post. This class contains the original location
 * of the image, its preview counterpart and its size.
 */
data class PostImage(
        val scrId: String?,
        val original: Uri,
        val preview: Uri,
        val width: Int,
        val height: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostImage> = PostImageCreator()
    }

    override fun describeContents() = 0

    /**
     * Fields are written in constructor order; createFromParcel must read them in exactly this
     * sequence: the string, then the two Uris, then the two ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(scrId)
        dest.writeParcelable(original, flags)
        dest.writeParcelable(preview, flags)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    class PostImageCreator : Parcelable.Creator<PostImage> {
        /**
         * scrId may come back null, but the !! on each Uri makes a parcel holding a null Uri throw
         * NullPointerException instead of building a PostImage.
         */
        override fun createFromParcel(parcel: Parcel) = PostImage(
                scrId = parcel.readString(),
                original = parcel.readParcelable(PostImage::class.java.classLoader)!!,
                preview = parcel.readParcelable(PostImage::class.java.classLoader)!!,
                width = parcel.readInt(),
                height = parcel.readInt())

        override fun newArray(size: Int): Array<PostImage?> {
            return arrayOfNulls(size)
        }
    }
}
