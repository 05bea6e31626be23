package app.permission

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

/**
 * Permission rows. The constructor's presenter is exposed as the delegate's presenter.
 */
class PermissionDelegate(presenter: ItemPresenter<PermissionView, PermissionItem>) :
    ItemDelegate<PermissionView, PermissionItem> {

    /**
     * Each view is inflated from item_pkg_permission and wrapped in a PermissionViewHolder;
     * the parent is not used.
     */
    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.item_pkg_permission, ::createViewHolder)
    override val presenter = presenter

    /**
     * Takes the parent only to match the Creator's signature.
     */
    private fun createViewHolder(parent: ViewGroup, view: View): PermissionViewHolder {
        return PermissionViewHolder(view)
    }

    /**
     * Only PermissionItem instances are routed to this delegate, so its presenter may assume
     * that item type.
     */
    override fun accepts(item: ListItem): Boolean = item is PermissionItem
}
