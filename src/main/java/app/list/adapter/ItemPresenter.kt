package app.list.adapter

/**
 * Puts one item on its row view.
 */
interface ItemPresenter<in V : ItemView, in I : ListItem> {
    /**
     * Runs on every bind of a reused view, so it must set everything the row shows.
     */
    fun bind(view: V, item: I, position: Int)
}
