package video

import app.appdetail.AppDetailItem
import app.user.UserBrief
import kotlinx.parcelize.Parcelize

/** A feed entry that is a video: its address, preview picture and title. */
@Parcelize
class VideoItem(
    override val id: Long,
    override val user: UserBrief,
    val url: String,
    val preview: String?,
    val title: String,
    override val permissions: List<String>?,
    override var isExpanded: Boolean = false,
    override var isLoading: Boolean = false
) : AppDetailItem
