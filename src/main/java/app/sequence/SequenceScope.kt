package app.sequence

import kotlin.coroutines.RestrictsSuspension

/**
 * The receiver of a [sequence] or [iterator] block: [yield] hands one value to the iterator and
 * suspends the block until the next value is asked for.
 */
@RestrictsSuspension
abstract class SequenceScope<in T> {
    /**
     * RestrictsSuspension lets a block call only this scope's suspend functions.
     */
    abstract suspend fun yield(value: T)
}
