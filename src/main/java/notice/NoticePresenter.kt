/*
 * Binds a NoticeItem to a NoticeView. It picks the styling from the notice type and sets the text,
 * and for clickable items it routes a row click to the listener's onClick.
 */
package notice

import app.list.adapter.ItemPresenter
import app.category.UploadFormListener

class NoticePresenter(private val listener: UploadFormListener) : ItemPresenter<NoticeView, NoticeItem> {

    override fun bind(view: NoticeView, item: NoticeItem, position: Int) {
        when(item.type) {
            NoticeType.INFO -> view.showInfo()
            NoticeType.WARNING -> view.showWarning()
            NoticeType.ERROR -> view.showError()
        }
        view.setMessage(item.text)

        // Non-clickable items pass null, so a recycled holder does not keep the previous row's
        // click handler.
        val clickAction: (() -> Unit)? = if (item.clickable) {
            { onListenerAction() }
        } else {
            null
        }

        view.setClickAction(clickAction)
    }

    private fun onListenerAction() {
        listener.onClick()
    }
}
