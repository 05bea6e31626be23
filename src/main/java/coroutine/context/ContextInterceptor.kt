/*
 * Declares a context element that wraps and releases continuations. It also answers lookups for
 * itself, including lookups through polymorphic keys.
 */
package coroutine.context

import coroutine.context.CoroutineContext.ContextElement
import coroutine.context.CoroutineContext.ContextKey
import kotlin.coroutines.Continuation

interface ContextInterceptor : ContextElement {

    companion object Key : ContextKey<ContextInterceptor>

    fun releaseContinuation(continuation: Continuation<*>)

    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>


    @Suppress("UNCHECKED_CAST")
    override operator fun <E : ContextElement> get(key: ContextKey<E>): E? {
        /**
         * A polymorphic key matches when it is this element's key or when its root is this
         * element's key. The key's cast then decides the result, which can still be null.
         */
        if (key is AbstractContextKey<*, *>)
            return if (key.isSubKey(this.key)) key.tryCast(this) as E? else null
        /**
         * For any other key, only the companion Key matches, compared by identity.
         */
        return if (Key === key) this as E else null
    }

}
