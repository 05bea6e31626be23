/*
 * Carries the session guid in two forms: as JSON under the key guid through Gson, and as a
 * Parcelable that writes and reads only that one string.
 */
package app.sources

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SessionCredentials(@SerializedName("guid") val guid: String) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(guid)
    }
    companion object CredentialsCreator : Parcelable.Creator<SessionCredentials> {
        /**
         * The !! never fails on parcels made by writeToParcel, since guid is non-null.
         */
        override fun createFromParcel(source: Parcel) = SessionCredentials(source.readString()!!)
        override fun newArray(size: Int): Array<SessionCredentials?> = arrayOfNulls(size)
        /**
         * JvmField exposes this companion as the static CREATOR field that Parcelable requires.
         */
        @JvmField val CREATOR = this
    }

}
