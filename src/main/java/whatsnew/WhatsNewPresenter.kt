package whatsnew

import app.list.adapter.ItemPresenter
import details.DescriptionListener

class WhatsNewPresenter(private val listener: DescriptionListener) :
  ItemPresenter<WhatsNewView, WhatsNewItem> {
  /**
   * Shows the item's text; position is not used.
   */
  override fun present(view: WhatsNewView, item: WhatsNewItem, position: Int) {
    with(view) { showText(item.text) }
  }
}
