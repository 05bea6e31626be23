package app.entity

import android.os.Parcelable
import app.user.UserBrief
import g1.c_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriberEntity(
    @c_2("id")
    val rowId: Int,
    @c_2("time")
    val time: Long,
    @c_2("user")
    val user: UserBrief,
) : RowEntity, Parcelable
