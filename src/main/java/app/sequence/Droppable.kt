package app.sequence

/**
 * A sequence that can merge a further drop into itself instead of wrapping.
 */
interface Droppable<T> {
    /**
     * Returns a sequence without the first n elements of this one.
     */
    fun drop(n: Int): Sequence<T>
}
