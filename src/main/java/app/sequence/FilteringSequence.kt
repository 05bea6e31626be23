/*
 * Lazily yields the elements whose predicate result equals sendWhen, so passing false inverts the
 * filter. Each iterator looks ahead to one match and caches it in pending.
 */
package app.sequence

/**
 * A sequence that yields the elements of [sequence] for which [predicate] returns [sendWhen].
 */
class FilteringSequence<T>(
    private val sequence: Sequence<T>,
    private val sendWhen: Boolean,
    private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var pending: T? = null
        val iterator = sequence.iterator()
        // -1: not looked ahead yet, 0: no more elements, 1: pending holds the next element
        var state = -1

        private fun advance() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                // Example: with sendWhen false and an isEven predicate, input 1, 2, 3 yields 1 and
                // 3.
                if (predicate(item) == sendWhen) {
                    pending = item
                    state = 1
                    return
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1) {
                advance()
            }
            return state == 1
        }

        // Resetting state to -1 makes the next call fetch the following match, while repeated
        // hasNext calls never skip one.
        override fun next(): T {
            if (state == -1) {
                advance()
            }
            if (state == 0) {
                throw NoSuchElementException()
            }
            val result = pending
            pending = null
            state = -1
            // A null T element is still returned, since state, not pending, marks presence.
            @Suppress("UNCHECKED_CAST")
            return result as T
        }
    }
}
