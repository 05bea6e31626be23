/*
 * Connects WhatsNewItem rows to the list adapter. accepts picks out WhatsNewItem entries, the
 * factory inflates the edit-text row layout into a WhatsNewViewHolder, and the given presenter
 * binds the data to it.
 */
package whatsnew.list

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class WhatsNewDelegate(
    presenter: ItemPresenter<in WhatsNewView, in WhatsNewItem>
) : ItemDelegate<WhatsNewView, WhatsNewItem> {

    override val presenter: ItemPresenter<WhatsNewView, WhatsNewItem> = presenter
    override val viewHolderFactory = ViewHolderFactory.Creator(
        R.layout.item_whats_new_edit_text,
        this::createViewHolder
    )

    override fun accepts(item: ListItem): Boolean = item is WhatsNewItem

    private fun createViewHolder(parent: ViewGroup, itemView: View) = WhatsNewViewHolder(itemView)
}
