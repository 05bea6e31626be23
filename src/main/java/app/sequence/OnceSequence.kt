package app.sequence

import java.util.concurrent.atomic.AtomicReference

/**
 * A [Sequence] wrapper ensuring that underlying sequence can be iterated only once.
 */
class OnceSequence<out T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference<Sequence<T>?>(sequence)
    override fun iterator(): Iterator<T> {
        // getAndSet hands the sequence to exactly one caller, even across threads. Every later
        // call finds null and throws.
        val sequence = sequenceRef.getAndSet(null)
        return sequence?.iterator() ?: throw IllegalStateException("This sequence can be consumed only once.")
    }
}
