/*
 * Lets a FeedItem's presenter fill a feed row: the avatar, the texts and the user icon, whether
 * the body, badge and flag show, and the tap and long-press actions.
 */
package app.feed2

import app.icon.UserIcon
import app.list.adapter.ItemView

interface FeedItemView : ItemView {
    fun setAvatarUrl(url: String?)
    fun setTitle(title: String)
    fun setSubtitle(text: String)
    fun setUserIcon(userIcon: UserIcon)
    fun showBody()
    fun hideBody()
    fun showBadge()
    fun hideBadge()
    fun showFlag()
    fun hideFlag()
    fun setClickListener(action: () -> Unit)
    fun setLongClickListener(action: () -> Unit)
}
