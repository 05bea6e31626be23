/*
 * A status row's view: its level, a message, and a button that can hide, with a label and a
 * nullable action.
 */
package status

import app.list.adapter.ItemView

interface StatusView : ItemView {
    fun showInfo()
    fun showWarning()
    fun showError()
    fun hideButton()
    fun setButtonLabel(label: String)
    fun setButtonAction(action: (() -> Unit)?)
    fun setMessage(text: String)
}
