package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An app's icon as the server describes it (its address); carried with the app's row.
 */
class AppIcon(val url: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the url is parcelled, and a null url is kept. createFromParcel reads it back the
        // same way.
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppIcon> {
            override fun createFromParcel(parcel: Parcel) = AppIcon(parcel.readString())

            override fun newArray(size: Int): Array<AppIcon?> = arrayOfNulls(size)
        }
    }
}
