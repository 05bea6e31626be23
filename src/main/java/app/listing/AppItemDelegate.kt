/*
 * AppItemDelegate lets a list adapter claim AppItem entries, inflate them from R.layout.item_app
 * and bind them through the supplied presenter.
 */
package app.listing

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class AppItemDelegate(
        presenter: ItemPresenter<ItemView, AppItem>
) : ItemDelegate<ItemView, AppItem> {

    override val presenter: ItemPresenter<ItemView, AppItem> = presenter

    /**
     * The view-holder factory wraps each inflated view in an AppItemViewHolder and ignores the
     * lambda's first argument.
     */
    override val viewHolderFactory: ViewHolderFactory.Creator<AppItemViewHolder> = ViewHolderFactory.Creator(R.layout.item_app) { _, view -> createViewHolder(view) }

    override fun accepts(item: ListItem): Boolean = item is AppItem

    companion object {

        private fun createViewHolder(view: View): AppItemViewHolder = AppItemViewHolder(view)
    }
}
