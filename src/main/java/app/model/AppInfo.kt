package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A category of apps as the server names it: its id, its label and the name of its icon drawable.
 */
data class AppInfo(
    val id: Int,
    val name: String,
    val icon: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as id, name, icon. createFromParcel reads them back in that order.
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppInfo> {
            override fun createFromParcel(parcel: Parcel) =
                AppInfo(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<AppInfo?> = arrayOfNulls(size)
        }
    }
}
