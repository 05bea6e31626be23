package app.avatar

import app.icon.UserIcon

/**
 * A user's avatar inside a row: the icon's SVG on a background tinted with the icon's colour.
 */
interface UserIconView {
    fun bind(userIcon: UserIcon)
}
