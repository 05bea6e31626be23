package coroutine.internal

import kotlin.coroutines.Continuation

/**
 * Called for each coroutine created; with no debugger probe installed, the completion is kept.
 */
fun <T> probeCoroutineCreated(completion: Continuation<T>): Continuation<T> = completion
