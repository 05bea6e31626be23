/*
 * Adds the text row to the list. TextItem rows get the item_text layout, held by a TextViewHolder
 * and bound by the given presenter.
 */
package text

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import com.mirorix.appsend.R

/** The text row. */
class TextItemDelegate(
    override val presenter: ItemPresenter<TextPostView, TextItem>
) : ItemDelegate<TextPostView, TextItem> {

    /**
     * The creator's first argument is ignored; only the inflated view is needed.
     */
    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.item_text) { _, view ->
        TextViewHolder(view)
    }

    override fun accepts(item: ListItem) = item is TextItem
}
