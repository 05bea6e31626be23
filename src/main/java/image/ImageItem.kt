package image

import app.appdetail.AppDetailItem
import app.model.Screenshot
import app.user.UserBrief
import kotlinx.parcelize.Parcelize

/** A feed entry of pictures with a caption. */
@Parcelize
class ImageItem(
    override val id: Long,
    val time: Long,
    override val user: UserBrief,
    val text: String?,
    val images: List<Screenshot>,
    override val permissions: List<String>?,
    override var isExpanded: Boolean = false,
    override var isLoading: Boolean = false
) : AppDetailItem
