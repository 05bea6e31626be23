package app.list.adapter

import android.view.View
import android.view.ViewGroup

/**
 * The rows a list knows: the view type of an item is the index of the first delegate that accepts
 * it, and that delegate makes its holder and binds it.
 */
class Binder private constructor(
    private val delegates: List<ItemDelegate<ItemView, ListItem>>
) : ViewHolderFactory<BaseViewHolder>, ItemPresenter<ItemView, ListItem> {

    /**
     * The first accepting delegate wins, so the order of add() matters when two accept one item.
     */
    fun getItemViewType(item: ListItem): Int {
        val index = delegates.indexOfFirst { it.accepts(item) }
        // An item no delegate accepts throws IllegalStateException instead of getting a row.
        check(index >= 0) { "No delegate for ${item.javaClass.name}" }
        return index
    }

    /**
     * Here layoutRes carries the view type, that is, the delegate's index.
     */
    override fun createViewHolder(parent: ViewGroup, layoutRes: Int, childClicks: (Int) -> View): BaseViewHolder {
        val creator = delegates[layoutRes].viewHolderFactory
        // childClicks turns the delegate's layout into the view the holder wraps.
        return creator.creator(parent, childClicks(creator.layout))
    }

    override fun bind(view: ItemView, item: ListItem, position: Int) {
        delegates[getItemViewType(item)].presenter.bind(view, item, position)
    }

    class Builder {

        private val delegates = mutableListOf<ItemDelegate<ItemView, ListItem>>()

        /**
         * Unchecked: a delegate's accepts must admit only its own item type, or its bind fails
         * with a ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        fun add(delegate: ItemDelegate<*, *>): Builder {
            delegates += delegate as ItemDelegate<ItemView, ListItem>
            return this
        }

        /**
         * Copied, so adds after build do not change a built binder.
         */
        fun build(): Binder = Binder(delegates.toList())
    }
}
