/*
 * Binds a StatusItem to a StatusView. It styles the row by status type, shows or hides the action
 * button by action type and sets the message. Button taps go to the listener with the item's
 * action type.
 */
package status

import app.list.adapter.ItemPresenter
import app.controls.listener.DescriptionListener

class StatusPresenter(private val listener: DescriptionListener) : ItemPresenter<StatusView, StatusItem> {

    override fun bind(view: StatusView, item: StatusItem, position: Int) {
        when(item.type) {
            StatusType.INFO -> view.showInfo()
            StatusType.WARNING -> view.showWarning()
            StatusType.ERROR -> view.showError()
        }

        when(item.actionType) {
            ActionType.NONE -> view.hideButton()
            else -> {
                // Any action type other than NONE shows the button. A null label gives a button
                // with empty text.
                view.setButtonLabel(item.actionLabel ?: "")
                view.setButtonAction { onButtonAction(item) }
            }
        }

        view.setMessage(item.text)
    }

    private fun onButtonAction(item: StatusItem) {
        listener.onAction(item.actionType)
    }
}
