package app.upload

/**
 * An upload's fields as sent to the server: the app (package, label, version, APK size), its
 * category's id, texts and switches, the language they are written in and the sender's session.
 */
class UploadRequest(
    val appId: String,
    val title: String,
    val version: String,
    val size: Long,
    val category: Int,
    val description: String,
    val whatsNew: String,
    val openSource: Boolean,
    val sourceUrl: String,
    val exclusive: Boolean,
    val lang: String,
    val guid: String
)
