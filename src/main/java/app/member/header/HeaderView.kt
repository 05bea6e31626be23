/*
 * Lets a presenter fill a member's header row: icon, name, subtitle, online state and a name
 * arrow, subscribe and block buttons that can be shown or hidden, and the taps on name, subscribe
 * and block.
 */
package app.member.header

import app.icon.UserIcon
import app.list.adapter.ItemView

/**
 * The member header row's view.
 */
interface HeaderView : ItemView {
    fun setUserIcon(userIcon: UserIcon)
    fun setName(name: String)
    fun setSubtitle(value: String)
    fun setOnline(online: Boolean)
    fun showNameArrow()
    fun setNameClickAction(action: (() -> Unit)?)
    fun setSubscribeClickAction(action: (() -> Unit)?)
    fun setBlockClickAction(action: (() -> Unit)?)
    fun showSubscribeButton()
    fun hideSubscribeButton()
    fun showBlockButton()
    fun hideBlockButton()
}
