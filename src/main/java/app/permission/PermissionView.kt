package app.permission

import app.list.adapter.ItemView

/**
 * A permission row: its title and the permission's name under it.
 */
interface PermissionView : ItemView {

    /**
     * Nullable because the holder hides the title when it is null.
     */
    fun setTitle(title: String?)

    fun setSubtitle(subtitle: String)
}
