/*
 * Puts an item's text into a WhatsNewView and forwards each later text change to the upload form
 * listener.
 */
package whatsnew.list

import app.list.adapter.ItemPresenter
import app.category.UploadFormListener

class WhatsNewPresenter(private val listener: UploadFormListener) :
    ItemPresenter<WhatsNewView, WhatsNewItem> {

    override fun bind(view: WhatsNewView, item: WhatsNewItem, position: Int) {
        view.setText(item.text)
        // The text is set before the listener is attached. The holder's watcher fires on setText,
        // so attaching the listener first would report the item's own text as an edit.
        view.setTextChangeListener(::notifyTextChanged)
    }

    private fun notifyTextChanged(text: String) {
        listener.onWhatsNewChanged(text)
    }
}
