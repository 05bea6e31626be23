package app.details

import app.appdetail.AppDetailItem
import app.model.Screenshot
import app.user.UserBrief
import kotlinx.parcelize.Parcelize

/** A feed entry linking to an app's page ([appId] is its package), with a text and pictures. */
@Parcelize
class LinkItem(
    override val id: Long,
    val time: Long,
    override val user: UserBrief,
    val appId: String,
    val title: String,
    val icon: String?,
    val text: String?,
    val images: List<Screenshot>,
    override val permissions: List<String>?,
    override var isExpanded: Boolean = false,
    override var isLoading: Boolean = false
) : AppDetailItem
