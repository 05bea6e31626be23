/*
 * Exposes a fixed list as an indexed item source that can also be iterated.
 */
package app.list

class ItemList<T>(private val data: List<T>) : ItemSource<T>, Iterable<T> {

    override val count: Int
        get() = data.size

    override fun getItem(index: Int): T = data[index]
    override fun iterator(): Iterator<T> = data.iterator()

}
