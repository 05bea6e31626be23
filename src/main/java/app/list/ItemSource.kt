package app.list

/**
 * Indexed, read-only source of the items a list shows.
 */
interface ItemSource<out T> {

    val count: Int

    /**
     * [index] runs from 0 until [count].
     */
    fun getItem(index: Int): T
}
