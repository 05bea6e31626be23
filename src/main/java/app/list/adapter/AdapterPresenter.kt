package app.list.adapter

import app.list.ItemSource

/**
 * Holds a list's items for its adapter and binds them to their rows.
 */
interface AdapterPresenter {

    /**
     * Only replaces the items; the adapter must be told to refresh separately.
     */
    fun setItems(items: ItemSource<ListItem>)

    fun getCount(): Int

    fun getItemId(position: Int): Long

    fun getViewType(position: Int): Int

    fun bindView(view: ItemView, position: Int)
}
