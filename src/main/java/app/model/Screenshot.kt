package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One picture of an entry (an app's screenshot, a post's image): its address and optional texts.
 */
class Screenshot(
    val url: String,
    val title: String?,
    val description: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as url, title, description. createFromParcel reads them back in that order.
        dest.writeString(url)
        dest.writeString(title)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Screenshot> {
            override fun createFromParcel(parcel: Parcel) =
                Screenshot(parcel.readString()!!, parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Screenshot?> = arrayOfNulls(size)
        }
    }
}
