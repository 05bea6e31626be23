/*
 * Creates a not-yet-started Continuation for a suspend block with a receiver, and unwraps
 * interception. A BaseContinuation block builds its own continuation through create. Any other
 * block is wrapped in an anonymous coroutine whose label runs 0, then 1, and which throws on any
 * third resume.
 */
package app.coroutine

import coroutine.internal.BaseContinuation
import coroutine.internal.ContinuationCoroutine
import coroutine.internal.RestrictedCoroutine
import coroutine.internal.probeCoroutineCreated
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
	receiver: R,
	completion: Continuation<T>
): Continuation<Unit> {
	// The completion goes through probeCoroutineCreated first, and both branches use the probed
	// one.
	val probeCompletion = probeCoroutineCreated(completion)
	return if (this is BaseContinuation)
		create(receiver, probeCompletion)
	else {
		val context = probeCompletion.context
		// With EmptyCoroutineContext no context is carried; any other context is passed to
		// ContinuationCoroutine.
		if (context === EmptyCoroutineContext) {
			object : RestrictedCoroutine(probeCompletion as Continuation<Any?>) {
				private var label = 0

				// First call starts the block, second call hands back its result
				override fun invokeSuspend(result: Result<Any?>): Any? =
					when (label) {
						0 -> {
							label = 1
							// getOrThrow rethrows a failure passed to the first resume, so in that
							// case the block never starts.
							result.getOrThrow()
							(this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
						}
						1 -> {
							label = 2
							result.getOrThrow()
						}
						else -> throw IllegalStateException("This coroutine had already completed")
					}
			}
		} else {
			object : ContinuationCoroutine(probeCompletion as Continuation<Any?>, context) {
				private var label = 0

				// First call starts the block, second call hands back its result
				override fun invokeSuspend(result: Result<Any?>): Any? =
					when (label) {
						0 -> {
							label = 1
							result.getOrThrow()
							(this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
						}
						1 -> {
							label = 2
							result.getOrThrow()
						}
						else -> throw IllegalStateException("This coroutine had already completed")
					}
			}
		}
	}
}

/**
 * Only a ContinuationCoroutine is intercepted. Any other continuation, or a null result from its
 * intercepted, returns this unchanged.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
	(this as? ContinuationCoroutine)?.intercepted() ?: this
