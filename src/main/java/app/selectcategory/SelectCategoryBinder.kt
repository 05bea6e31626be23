package app.selectcategory

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class SelectCategoryBinder(presenter: ItemPresenter<in SelectCategoryView, in SelectCategoryItem>) :
    ItemDelegate<SelectCategoryView, SelectCategoryItem> {

    override val presenter = presenter
    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.fragment_select_category) { parent, itemView ->
        createHolder(parent, itemView)
    }

    /**
     * Only SelectCategoryItem instances are routed to this delegate, which keeps the
     * presenter from seeing other item types.
     */
    override fun accepts(item: ListItem) = item is SelectCategoryItem

    private fun createHolder(parent: ViewGroup, itemView: View) = SelectCategoryViewHolder(itemView)

}
