/*
 * Displays one notice row. The presenter calls a show method to tint the container and recolor the
 * icon and text, sets the message, and stores a click action for the whole row. The row's listener
 * is registered once in init and reads the stored action at click time, so rebinding only swaps
 * the lambda. clearCallbacks drops the action, and after that row clicks do nothing.
 */
package notice

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.list.adapter.BaseViewHolder
import app.common.setTextOrHide

class NoticeViewHolder(view: View) : BaseViewHolder(view), NoticeView {

    private val context = itemView.context
    private val resources = itemView.resources

    private val container: View = itemView.findViewById(R.id.notice_container)
    private val icon: ImageView = itemView.findViewById(R.id.notice_icon)
    private val message: TextView = itemView.findViewById(R.id.notice_message)

    /**
     * Null means a click on the row is ignored.
     */
    private var clickAction: (() -> Unit)? = null

    init {
        itemView.setOnClickListener(::onItemClick)
    }

    override fun setClickAction(action: (() -> Unit)?) {
        this.clickAction = action
    }

    override fun setMessage(text: String) {
        message.setTextOrHide(text)
    }

    override fun showError() {
        applyTint(R.color.notice_error_background)
        icon.setImageResource(R.drawable.ic_status_error)
        icon.setColorFilter(resources.getColor(R.color.notice_error_icon))
        message.setTextColor(resources.getColor(R.color.notice_error_text))
    }

    override fun showWarning() {
        applyTint(R.color.notice_warning_background)
        icon.setImageResource(R.drawable.ic_status_warning)
        icon.setColorFilter(resources.getColor(R.color.notice_warning_icon))
        message.setTextColor(resources.getColor(R.color.notice_warning_text))
    }

    override fun showInfo() {
        applyTint(R.color.notice_info_background)
        icon.setImageResource(R.drawable.ic_status_info)
        icon.setColorFilter(resources.getColor(R.color.notice_info_icon))
        message.setTextColor(resources.getColor(R.color.notice_info_text))
    }

    override fun clearCallbacks() {
        this.clickAction = null
    }

    private fun onItemClick(view: View) {
        // Copied to a local so the lambda that runs is the one stored when the click arrived.
        val action = this.clickAction
        action?.let { action() }
    }

    private fun applyTint(colorRes: Int) {
        // Only the background's color changes. SRC_ATOP paints the tint over the drawable's
        // non-transparent pixels, so its shape is kept.
        val color = ColorStateList.valueOf(resources.getColor(colorRes))
        container.backgroundTintList = color
        container.backgroundTintMode = PorterDuff.Mode.SRC_ATOP
    }
}
