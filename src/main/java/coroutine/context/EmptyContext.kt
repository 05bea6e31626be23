/*
 * Represents a context with no elements. Every lookup returns null, and fold returns its initial
 * value without calling the operation.
 */
package coroutine.context

import coroutine.context.CoroutineContext.ContextElement
import coroutine.context.CoroutineContext.ContextKey
import java.io.Serializable

object EmptyContext : CoroutineContext, Serializable {

    override operator fun <E : ContextElement> get(key: ContextKey<E>): E? = null

    override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R = initial

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"

}
