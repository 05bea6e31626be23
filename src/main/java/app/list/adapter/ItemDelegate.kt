package app.list.adapter

/**
 * One kind of row: which items it takes, how its holder is made and who binds it.
 */
interface ItemDelegate<in V : ItemView, in I : ListItem> {

    val presenter: ItemPresenter<V, I>

    val viewHolderFactory: ViewHolderFactory.Creator<BaseViewHolder>

    /**
     * True only for the item type this delegate's holder and presenter take.
     */
    fun accepts(item: ListItem): Boolean
}
