package app.model

import model.RatingEntry

/**
 * An app's page as the server gives it: its texts, screenshots and versions (oldest first, each
 * with the link of its APK), the version this client last downloaded (0 for none), this client's
 * rating and the newest rating.
 */
class AppDetails(
    val appId: String,
    val title: String,
    val description: String?,
    val whatsNew: String?,
    val sourceUrl: String?,
    val screenshots: List<Screenshot>?,
    val versions: List<Version>?,
    val downloaded: Int,
    val mine: RatingEntry?,
    val latest: RatingEntry?
) {
    /**
     * The full image and a smaller preview, with the width and height of the image.
     */
    class Screenshot(val original: String, val preview: String, val width: Int, val height: Int)

    /**
     * link is the address of this version's APK.
     */
    class Version(val versionName: String, val versionCode: Int, val uploadDate: Long, val checksum: String, val link: String)
}
