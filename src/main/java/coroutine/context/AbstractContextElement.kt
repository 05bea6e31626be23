/*
 * Base class for context elements that receive their key at construction.
 */
package coroutine.context

import coroutine.context.CoroutineContext.ContextElement
import coroutine.context.CoroutineContext.ContextKey

abstract class AbstractContextElement(override val key: ContextKey<*>) : ContextElement
