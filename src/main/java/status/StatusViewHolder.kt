/*
 * Displays one status row with an optional action button. The show methods tint the container and
 * recolor the icon, message, button ripple and button text for each severity, while the presenter
 * supplies the button label and click action. The button's listener is registered once in init and
 * runs whichever action is stored at tap time. Colors come from the notice color resources, so
 * changing those restyles both row kinds. clearCallbacks drops the action, and after that taps do
 * nothing.
 */
package status

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.list.adapter.BaseViewHolder
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import com.google.android.material.button.MaterialButton

class StatusViewHolder(view: View) : BaseViewHolder(view), StatusView {

    private val context = view.context
    private val resources = view.resources

    private val container: View = itemView.findViewById(R.id.status_container)
    private val icon: ImageView = itemView.findViewById(R.id.status_icon)
    private val message: TextView = itemView.findViewById(R.id.status_message)
    private val actionButton: MaterialButton = itemView.findViewById(R.id.action_button)

    /**
     * Null means a button tap does nothing.
     */
    private var clickAction: (() -> Unit)? = null

    init {
        actionButton.setOnClickListener(::onButtonClick)
    }

    override fun setButtonAction(action: (() -> Unit)?) {
        this.clickAction = action
    }

    override fun hideButton() {
        actionButton.hide()
    }

    override fun setButtonLabel(label: String) {
        actionButton.text = label
        // The button is shown together with its label, so a holder hidden by hideButton for an
        // earlier row reappears once it is bound to an item that has an action.
        actionButton.show()
    }

    override fun setMessage(text: String) {
        message.setTextOrHide(text)
    }

    override fun showError() {
        applyTint(R.color.notice_error_background)
        icon.setImageResource(R.drawable.ic_status_error)
        icon.setColorFilter(resources.getColor(R.color.notice_error_icon))
        message.setTextColor(resources.getColor(R.color.notice_error_text))
        // The ripple takes the icon color and the text takes the message color, so the button
        // matches the row's severity palette.
        actionButton.setRippleColorResource(R.color.notice_error_icon)
        actionButton.setTextColor(resources.getColor(R.color.notice_error_text))
    }

    override fun showWarning() {
        applyTint(R.color.notice_warning_background)
        icon.setImageResource(R.drawable.ic_status_warning)
        icon.setColorFilter(resources.getColor(R.color.notice_warning_icon))
        message.setTextColor(resources.getColor(R.color.notice_warning_text))
        actionButton.setRippleColorResource(R.color.notice_warning_icon)
        actionButton.setTextColor(resources.getColor(R.color.notice_warning_text))
    }

    override fun showInfo() {
        applyTint(R.color.notice_info_background)
        icon.setImageResource(R.drawable.ic_status_info)
        icon.setColorFilter(resources.getColor(R.color.notice_info_icon))
        message.setTextColor(resources.getColor(R.color.notice_info_text))
        actionButton.setRippleColorResource(R.color.notice_info_icon)
        actionButton.setTextColor(resources.getColor(R.color.notice_info_text))
    }

    override fun clearCallbacks() {
        clickAction = null
    }

    private fun onButtonClick(view: View) {
        // Reads the action current at tap time, so a rebind or clearCallbacks takes effect without
        // touching the listener.
        clickAction?.invoke()
    }

    private fun applyTint(colorRes: Int) {
        // SRC_ATOP keeps the background's shape and replaces only its color.
        val color = ColorStateList.valueOf(resources.getColor(colorRes))
        container.backgroundTintList = color
        container.backgroundTintMode = PorterDuff.Mode.SRC_ATOP
    }
}
