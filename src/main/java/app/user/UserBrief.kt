/*
 * Holds a user summary that Gson fills from the JSON fields named in @SerializedName and that can
 * travel through an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the same
 * field order. The nested UserIcon is written and read inline by its own parcel methods. The
 * hand-written equals, hashCode and toString cover all ten properties, private ones included.
 */
package app.user

import android.os.Parcel
import android.os.Parcelable
import app.icon.UserIcon
import com.google.gson.annotations.SerializedName

data class UserBrief(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("user_icon") val userIcon: UserIcon,
    @SerializedName("join_time") private val joinTime: Long,
    @SerializedName("last_seen") private val lastSeen: Long,
    @SerializedName("role") val role: Int,
    @SerializedName("mentor_id") private val mentorId: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("is_registered") private val isRegistered: Boolean,
    @SerializedName("is_verified") private val isVerified: Boolean,
    @SerializedName("url") val url: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Booleans are written as Int 1 or 0 and read back as readInt() != 0. The nullable name and
     * url go through writeString, which accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(userId)
        // UserIcon writes its fields straight into the same parcel, so its layout sits between
        // userId and joinTime.
        userIcon.writeToParcel(dest, flags)
        writeLong(joinTime)
        writeLong(lastSeen)
        writeInt(role)
        writeInt(mentorId)
        writeString(name)
        writeInt(if (isRegistered) 1 else 0)
        writeInt(if (isVerified) 1 else 0)
        writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserBrief> {
            // Reads must follow the write order exactly. Swapping two adjacent readLong or readInt
            // calls would put values into the wrong fields without any error.
            override fun createFromParcel(parcel: Parcel): UserBrief = parcel.run {
                UserBrief(
                    readInt(),
                    UserIcon.CREATOR.createFromParcel(parcel),
                    readLong(),
                    readLong(),
                    readInt(),
                    readInt(),
                    readString(),
                    readInt() != 0,
                    readInt() != 0,
                    readString()
                )
            }
            override fun newArray(size: Int): Array<UserBrief?> = arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserBrief) return false
        return userId == other.userId &&
                userIcon == other.userIcon &&
                joinTime == other.joinTime &&
                lastSeen == other.lastSeen &&
                role == other.role &&
                mentorId == other.mentorId &&
                name == other.name &&
                isRegistered == other.isRegistered &&
                isVerified == other.isVerified &&
                url == other.url
    }

    /**
     * Each step multiplies by 31 before adding the next field. The Long and Boolean fields
     * contribute their hashCode(), and a null name or url contributes 0.
     */
    override fun hashCode(): Int = this.run {
        var result = userId
        result = 31 * result + userIcon.hashCode()
        result = 31 * result + joinTime.hashCode()
        result = 31 * result + lastSeen.hashCode()
        result = 31 * result + role
        result = 31 * result + mentorId
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + isRegistered.hashCode()
        result = 31 * result + isVerified.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result
    }

    override fun toString(): String = "UserBrief(userId=$userId, userIcon=$userIcon, joinTime=$joinTime, lastSeen=$lastSeen, role=$role, mentorId=$mentorId, name=$name, isRegistered=$isRegistered, isVerified=$isVerified, url=$url)"
}
