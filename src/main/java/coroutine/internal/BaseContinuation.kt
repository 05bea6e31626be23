package coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A coroutine body: each resume runs invokeSuspend once; unless it suspended, its outcome goes on
 * to the completion.
 */
abstract class BaseContinuation(private val completion: Continuation<Any?>) : Continuation<Any?> {

    abstract fun invokeSuspend(result: Result<Any?>): Any?

    final override fun resumeWith(result: Result<Any?>) {
        // A throw from invokeSuspend does not escape resumeWith; it reaches the completion as a
        // failure.
        val outcome = try {
            val value = invokeSuspend(result)
            // Suspended: the body is resumed again later, so nothing is released or passed on yet.
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (exception: Throwable) {
            Result.failure(exception)
        }
        // The body is finished, so its wrapper is released before the completion resumes.
        releaseIntercepted()
        completion.resumeWith(outcome)
    }

    /**
     * Nothing to release here; ContinuationCoroutine overrides this.
     */
    protected open fun releaseIntercepted() {}

    /**
     * A body that takes a receiver builds a fresh coroutine of itself here.
     */
    open fun create(receiver: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}
