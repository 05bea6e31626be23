/*
 * Registers what's-new rows: accepts matches only WhatsNewItem, the factory wraps a view for
 * R.layout.item_view_whats_new in a WhatsNewViewHolder, and the given presenter binds the two.
 */
package whatsnew

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class WhatsNewDelegate(presenter: ItemPresenter<WhatsNewView, WhatsNewItem>) :
  ItemDelegate<WhatsNewView, WhatsNewItem> {

  override val presenter: ItemPresenter<WhatsNewView, WhatsNewItem> = presenter

  override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.item_view_whats_new) { _, view ->
    WhatsNewViewHolder(view)
  }

  override fun accepts(item: ListItem): Boolean = item is WhatsNewItem
}
