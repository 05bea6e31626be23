package text

import app.appdetail.AppDetailItem
import app.user.UserBrief
import kotlinx.parcelize.Parcelize

/** A feed entry that is only text. */
@Parcelize
class TextItem(
    override val id: Long,
    val time: Long,
    override val user: UserBrief,
    val text: String,
    override val permissions: List<String>?,
    override var isExpanded: Boolean = false,
    override var isLoading: Boolean = false
) : AppDetailItem
