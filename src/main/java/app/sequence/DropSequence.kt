package app.sequence

/**
 * A sequence that skips the specified number of elements from the
 * adapting sequence and then yields the remaining elements.
 */
class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, Droppable<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * Consecutive drops merge into one count: drop(2).drop(3) skips 5 elements in a single
     * wrapper.
     */
    override fun drop(n: Int): Sequence<T> {
        val total = count + n
        // the sum overflowed: wrap this sequence instead of merging the counts
        return if (total < 0) DropSequence(this, n) else DropSequence(sequence, total)
    }

    /**
     * Each iterator starts again with the full count.
     */
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var remaining = count

        // Skipping is deferred to the first hasNext/next, so creating the iterator consumes
        // nothing. If the source is shorter than count, skipping stops early and the result is
        // empty.
        private fun skip() {
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                remaining--
            }
        }

        override fun hasNext(): Boolean {
            skip()
            return iterator.hasNext()
        }

        override fun next(): T {
            skip()
            return iterator.next()
        }
    }
}
