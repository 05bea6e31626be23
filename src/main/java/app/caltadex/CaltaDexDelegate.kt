package app.caltadex

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class CaltaDexDelegate(presenter: ItemPresenter<CaltaDexView, CaltaDexItem>) :
    ItemDelegate<CaltaDexView, CaltaDexItem> {

    /**
     * Each view is inflated from item_pkg_permission and wrapped in an CaltaDexViewHolder;
     * the parent is not used.
     */
    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.item_pkg_permission, ::createViewHolder)
    override val presenter = presenter

    private fun createViewHolder(parent: ViewGroup, view: View): CaltaDexViewHolder {
        return CaltaDexViewHolder(view)
    }

    /**
     * Only CaltaDexItem instances are routed to this delegate, so its presenter may assume
     * that item type.
     */
    override fun accepts(item: ListItem): Boolean = item is CaltaDexItem
}
