/*
 * Gson fills this row from the JSON keys id, time and user, and Parcelize generates its Parcelable
 * code for passing it between components.
 */
package app.entity

import android.os.Parcelable
import app.user.UserBrief
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublisherEntity(
    @SerializedName("id")
    val rowId: Int,
    @SerializedName("time")
    val time: Long,
    @SerializedName("user")
    val user: UserBrief,
) : RowEntity, Parcelable
