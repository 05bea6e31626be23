package model

import android.os.Parcel
import android.os.Parcelable
import app.icon.UserIcon
import com.google.gson.annotations.SerializedName

/**
 * One user's rating of an app, as the server lists it; own is true for the rating this client
 * (its session) wrote.
 */
data class RatingEntry(
    val id: Int,
    val appId: String,
    val score: Int,
    val text: String?,
    val time: Long,
    val recommend: Boolean,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("name") val userName: String?,
    @SerializedName("user_icon") val userIcon: UserIcon?,
    val own: Boolean
) : Parcelable {

    override fun describeContents() = 0

    /**
     * This order must match createFromParcel field for field. Booleans are written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(appId)
        writeInt(score)
        writeString(text)
        writeLong(time)
        writeInt(if (recommend) 1 else 0)
        writeInt(userId)
        writeString(userName)
        // The flag comes first because a null icon writes nothing, and the reader needs to know
        // whether one follows.
        writeInt(if (userIcon != null) 1 else 0)
        userIcon?.writeToParcel(dest, flags)
        writeInt(if (own) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RatingEntry> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                RatingEntry(
                    readInt(), readString()!!, readInt(), readString(), readLong(), readInt() != 0,
                    readInt(), readString(), if (readInt() != 0) UserIcon.CREATOR.createFromParcel(parcel) else null,
                    readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RatingEntry?> = arrayOfNulls(size)
        }
    }
}

/** The rater's icon; a rating without one (its rater has none) shows a plain grey avatar. */
fun RatingEntry.icon(): UserIcon = userIcon ?: NO_ICON

private val NO_ICON = UserIcon("#9E9E9E", "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 24 24\"/>", emptyMap())
