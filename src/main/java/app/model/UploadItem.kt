package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An app a user uploaded, as the server lists it.
 */
@Parcelize
data class UploadItem(
    val id: Long,
    val appId: String,
    val icon: String?,
    val title: String,
    val version: String,
    val rating: Float,
    val description: String?,
    val time: Long
) : Parcelable
