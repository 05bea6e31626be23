package coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A coroutine without a context, so nothing can intercept it.
 */
abstract class RestrictedCoroutine(completion: Continuation<Any?>) : BaseContinuation(completion) {
    /**
     * Always empty: no interceptor and no other elements.
     */
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
