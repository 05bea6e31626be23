package uploaddata

import android.os.Parcelable
import app.model.AppInfo
import kotlinx.parcelize.Parcelize
import uploadentries.UploadEntry

/**
 * The upload form: the installed app to send (its package, label, version and APK size), its
 * category, texts and switches, and the screenshots.
 */
@Parcelize
data class UploadData(
    val appId: String? = null,
    val title: String = "",
    val version: String = "",
    val size: Long = 0,
    val category: AppInfo? = null,
    val description: String = "",
    val whatsNew: String = "",
    val openSource: Boolean = false,
    val sourceUrl: String = "",
    val exclusive: Boolean = false,
    val screenshots: List<UploadEntry> = emptyList()
) : Parcelable
