/*
 * Holds the entries list that Gson reads from JSON and makes it Parcelable by writing a count
 * followed by each entry.
 */
package ratings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import model.RatingEntry

data class RatingsResponse(
        @field:SerializedName("entries")
        val entries: List<RatingEntry>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(entries.size)
            entries.forEach { it.writeToParcel(dest, flags) }
        }
    }

    /**
     * Reports no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RatingsResponse> {
        /**
         * Reads the count first, then that many entries, in the same order as writeToParcel; a
         * stored 2 leads to two createFromParcel calls.
         */
        override fun createFromParcel(parcel: Parcel): RatingsResponse =
                RatingsResponse(
                        (0 until parcel.readInt()).map {
                            RatingEntry.CREATOR.createFromParcel(parcel)
                        }
                )

        override fun newArray(size: Int): Array<RatingsResponse?> =
                arrayOfNulls(size)

    }
}
