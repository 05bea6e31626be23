package coroutine.context

import coroutine.context.CoroutineContext.ContextElement
import coroutine.context.CoroutineContext.ContextKey

/**
 * B is the base element type and E the subtype this key extracts through safeCast.
 */
abstract class AbstractContextKey<B : ContextElement, E : B>(
    baseKey: ContextKey<B>,
    private val safeCast: (ContextElement) -> E?
) : ContextKey<E> {

    // Root of the key chain: a nested polymorphic key points at its base's root.
    private val topKey: ContextKey<*> = (baseKey as? AbstractContextKey<*, *>)?.topKey ?: baseKey

    // Matches this key itself or any key sharing the same root (identity comparison).
    fun isSubKey(key: ContextKey<*>): Boolean = key === this || topKey === key

    /**
     * Returns null when the element is not an E, so a key match alone never yields a wrong type.
     */
    fun tryCast(element: ContextElement): E? = safeCast(element)

}
