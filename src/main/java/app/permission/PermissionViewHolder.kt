/*
 * Looks up a permission row's title and subtitle text views once, when the holder is created. It
 * lets a presenter fill them through PermissionView without touching the widgets directly.
 */
package app.permission

import android.view.View
import android.widget.TextView
import app.common.setTextOrHide
import app.list.adapter.BaseViewHolder

class PermissionViewHolder(view: View) : BaseViewHolder(view), PermissionView {

    private val titleView: TextView = view.findViewById(R.id.pkg_permission_title)
    private val subtitleView: TextView = view.findViewById(R.id.pkg_permission_subtitle)

    override fun setTitle(title: String?) {
        titleView.setTextOrHide(title)
    }

    override fun setSubtitle(subtitle: String) {
        subtitleView.setTextOrHide(subtitle)
    }
}
