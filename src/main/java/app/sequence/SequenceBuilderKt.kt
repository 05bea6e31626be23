package app.sequence

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Builds [Iterator] lazily yielding values on request.
 */
public fun <T> iterator(
        block: suspend SequenceScope<T>.() -> Unit
): Iterator<T> {
    val iterator = SequenceBuilder<T>()
    // The builder is both the coroutine's receiver and its completion. The coroutine is created
    // but not started, so nothing in block runs here.
    iterator.nextStep = block.createCoroutineUnintercepted(iterator, iterator)
    return iterator
}

/**
 * Creates a sequence that builds its elements lazily by calling [block] function.
 *
 * Sequence can be iterated multiple times, each time starting the [block] function anew.
 *
 * The sequence is _stateless_ if the [block] function does not use any mutable state and, therefore, can
 * be safely iterated multiple times. It is _stateful_, otherwise, and should not be iterated multiple times.
 */
public fun <T> sequence(block: suspend SequenceScope<T>.() -> Unit): Sequence<T> = object : Sequence<T> {
    // Every call builds a fresh coroutine, so each iteration runs block again from the start.
    override fun iterator(): Iterator<T> = iterator(block)
}
