package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An app as the server lists it (a user's uploads, search pages, the moderation queue): its
 * package (appId), icon URL, title, version name, rating, description, upload time, and where the
 * list gives them its APK size in bytes, download count and category.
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
    val time: Long,
    val size: Long = 0,
    val downloads: Int = 0,
    val category: AppInfo? = null
) : Parcelable
