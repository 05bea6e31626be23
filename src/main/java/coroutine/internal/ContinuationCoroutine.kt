package coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine in a context whose interceptor (if any) wraps it once; the wrapper is released when
 * the coroutine completes.
 */
abstract class ContinuationCoroutine(
    completion: Continuation<Any?>,
    override val context: CoroutineContext
) : BaseContinuation(completion) {
    private var intercepted: Continuation<Any?>? = null

    /**
     * The interceptor is asked only once per coroutine; with no interceptor, the coroutine itself
     * is cached.
     */
    fun intercepted(): Continuation<Any?> =
        intercepted ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
            .also { intercepted = it }

    override fun releaseIntercepted() {
        val wrapper = intercepted
        // The coroutine itself was never wrapped, so the interceptor gets nothing back.
        if (wrapper != null && wrapper !== this) {
            context[ContinuationInterceptor]?.releaseInterceptedContinuation(wrapper)
        }
        // Cleared, so a later intercepted() asks the interceptor afresh.
        intercepted = null
    }
}
