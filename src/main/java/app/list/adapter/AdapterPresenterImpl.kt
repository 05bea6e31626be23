/*
 * Keeps a list's current rows and answers the adapter by position from them. View types and
 * binding are passed to the two binders given.
 */
package app.list.adapter

import app.list.ItemList
import app.list.ItemSource

class AdapterPresenterImpl(
    private val viewTypes: Binder,
    private val presenter: Binder
) : AdapterPresenter {

    /**
     * Starts empty, so the count is 0 until the first setItems.
     */
    private var items: ItemSource<ListItem> = ItemList(emptyList())

    override fun setItems(items: ItemSource<ListItem>) {
        this.items = items
    }

    override fun getCount(): Int = items.count

    override fun getItemId(position: Int): Long = items.getItem(position).id

    override fun getViewType(position: Int): Int = viewTypes.getItemViewType(items.getItem(position))

    override fun bindView(view: ItemView, position: Int) {
        presenter.bind(view, items.getItem(position), position)
    }
}
