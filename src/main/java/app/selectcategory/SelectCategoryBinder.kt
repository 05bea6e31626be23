package app.selectcategory

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class SelectCategoryBinder(presenter: ItemPresenter<in SelectCategoryView, in SelectCategoryItem>) :
    ItemDelegate<SelectCategoryView, SelectCategoryItem> {

    /**
     * Unchecked cast from the contravariant presenter type; the delegate only receives items for
     * which accepts returns true.
     */
    override val presenter = presenter as ItemPresenter<SelectCategoryView, SelectCategoryItem>
    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.fragment_select_category) { parent, itemView ->
        createHolder(parent, itemView)
    }

    /**
     * Only SelectCategoryItem instances are routed to this delegate, which keeps the cast
     * presenter from seeing other item types.
     */
    override fun accepts(item: ListItem) = item is SelectCategoryItem

    private fun createHolder(parent: ViewGroup, itemView: View) = SelectCategoryViewHolder(itemView)

}
