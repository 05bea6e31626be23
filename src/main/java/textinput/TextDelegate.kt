/*
 * Registers text input rows with the list adapter: accepts matches only TextItem, the factory
 * builds a TextViewHolder for R.layout.item_view_text_input, and the given presenter binds the
 * two.
 */
package textinput

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class TextDelegate(presenter: ItemPresenter<TextInputView, TextItem>) :
  ItemDelegate<TextInputView, TextItem> {

  override val presenter: ItemPresenter<TextInputView, TextItem> = presenter

  override val viewHolderFactory = ViewHolderFactory.Creator(
      R.layout.item_view_text_input
  ) { _, view ->
    TextViewHolder(view)
  }

  override fun accepts(item: ListItem): Boolean = item is TextItem
}
