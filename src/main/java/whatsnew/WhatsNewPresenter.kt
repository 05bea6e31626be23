/*
 * Binds a WhatsNewItem by handing only its text to the view's showText.
 */
package whatsnew

import app.list.adapter.ItemPresenter
import app.controls.listener.DescriptionListener

class WhatsNewPresenter(private val listener: DescriptionListener) :
  ItemPresenter<WhatsNewView, WhatsNewItem> {
  override fun bind(view: WhatsNewView, item: WhatsNewItem, position: Int) {
    with(view) { showText(item.text) }
  }
}
