package app.sequence

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The scope, the iterator and the completion of one block run: hasNext resumes the block until it
 * yields a value or ends.
 */
class SequenceBuilder<T> : SequenceScope<T>(), Iterator<T>, Continuation<Unit> {
    var nextStep: Continuation<Unit>? = null
    private var nextValue: T? = null
    private var ready = false
    private var done = false

    override fun hasNext(): Boolean {
        while (!ready && !done) {
            // nextStep must hold the block's start or its last yield here; clearing it first means
            // no step is resumed twice.
            val step = nextStep!!
            nextStep = null
            step.resumeWith(Result.success(Unit))
        }
        return ready
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // Clearing ready makes the next hasNext resume the block past this yield.
        ready = false
        @Suppress("UNCHECKED_CAST")
        val value = nextValue as T
        // The iterator keeps no reference to a value once it has handed it out.
        nextValue = null
        return value
    }

    override suspend fun yield(value: T) {
        nextValue = value
        ready = true
        // The block stays suspended until hasNext resumes the stored continuation.
        return suspendCoroutineUninterceptedOrReturn { c ->
            nextStep = c
            COROUTINE_SUSPENDED
        }
    }

    // The block ended: a failure is thrown to the caller of hasNext.
    override fun resumeWith(result: Result<Unit>) {
        result.getOrThrow()
        done = true
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
