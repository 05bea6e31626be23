package app.model

/**
 * An app as the server lists it (search pages, the moderation queue): its package (appId), icon
 * URL, title, version name, APK size in bytes, rating, download count and category.
 */
class UploadItem(
    val id: Long,
    val appId: String,
    val icon: String?,
    val title: String,
    val version: String?,
    val size: Long,
    val rating: Float,
    val downloads: Int,
    val category: AppInfo?
)
