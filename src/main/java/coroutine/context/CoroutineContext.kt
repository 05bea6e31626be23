/*
 * Defines a keyed context. get looks up an element by key, fold walks the elements, and a single
 * element acts as a context that contains only itself.
 */
package coroutine.context

interface CoroutineContext {

    interface ContextElement : CoroutineContext {
        val key: ContextKey<*>
        /**
         * The default lookup compares keys with equals and returns null when they do not match.
         */
        override fun <E : ContextElement> get(key: ContextKey<E>): E? {
            @Suppress("UNCHECKED_CAST")
            return if (this.key == key) this as E else null
        }

        /**
         * On a single element, fold applies the operation exactly once.
         */
        override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R =
            operation.invoke(initial, this)
    }

    interface ContextKey<E : ContextElement>

    operator fun <E : ContextElement> get(key: ContextKey<E>): E?

    fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R
}
