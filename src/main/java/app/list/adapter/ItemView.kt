package app.list.adapter

/**
 * The view side of a row. clearCallbacks runs when the row is recycled.
 */
interface ItemView {
    /**
     * Does nothing by default. Rows that hold listeners override it to drop them.
     */
    fun clearCallbacks() {}
}
