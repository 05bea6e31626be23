package app.profile

import android.os.Parcelable
import app.icon.UserIcon
import app.review2.ReviewItem
import kotlinx.parcelize.Parcelize

/**
 * A user's profile as the server gives it: who the user is, and status codes (see
 * app.banner.BannerItem) that the screen reports.
 */
@Parcelize
class ProfileData(val info: ProfileInfo, val statuses: List<Int>?) : Parcelable

/**
 * [isSubscribed]: the asking user follows this one; [nameRegex]: what a new name must match;
 * [reviews]: the user's latest reviews.
 */
@Parcelize
class ProfileInfo(
    val id: Int,
    val name: String?,
    val icon: UserIcon,
    val joinTime: Long,
    val lastSeen: Long,
    val role: Int,
    val isRegistered: Boolean,
    val isVerified: Boolean,
    val isSubscribed: Boolean,
    val nameRegex: String?,
    val reviews: List<ReviewItem>?
) : Parcelable
