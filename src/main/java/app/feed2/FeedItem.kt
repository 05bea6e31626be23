package app.feed2

import app.icon.UserIcon
import app.list.adapter.ListItem

/**
 * One entry of a feed: who it is from (avatar, icon), its title and subtitle, and its marks.
 * isUnread and isSeen change once the row has been shown.
 */
class FeedItem(
    override val id: Long,
    val avatarUrl: String?,
    val title: String,
    val subtitle: String,
    val userIcon: UserIcon,
    val hasBody: Boolean,
    val hasBadge: Boolean,
    val hasFlag: Boolean,
    var isUnread: Boolean,
    var isSeen: Boolean
) : ListItem
