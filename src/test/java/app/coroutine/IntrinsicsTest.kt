/*
 * Drives createCoroutineUnintercepted and intercepted with hand-made continuations rather than a
 * coroutine library. Completion stores the final Result, so a test can see whether the coroutine
 * finished and with what. QueueInterceptor defers every resume into a queue, so the test decides
 * when the coroutine body runs, and it counts how often an intercepted continuation is released.
 */
package app.coroutine

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class IntrinsicsTest {

    private class Completion(override val context: CoroutineContext) : Continuation<Int> {
        var result: Result<Int>? = null
        override fun resumeWith(result: Result<Int>) {
            this.result = result
        }
    }

    // Queues each resume, as a dispatcher would, and counts the released wrappers.
    private class QueueInterceptor : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
        val queue = ArrayDeque<() -> Unit>()
        var released = 0
        /**
         * Wraps the continuation so that resumeWith only enqueues; nothing runs until the test
         * removes the queued lambda and invokes it.
         */
        override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = object : Continuation<T> {
            override val context = continuation.context
            override fun resumeWith(result: Result<T>) {
                queue.add { continuation.resumeWith(result) }
            }
        }
        override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
            released++
        }
    }

    @Test
    fun coroutineRunsToItsResultWithoutInterceptor() {
        var saved: Continuation<Int>? = null
        // The receiver's length plus a value supplied later: the block suspends in
        // suspendCoroutine and leaves its continuation in saved.
        val block: suspend String.() -> Int = { length + suspendCoroutine<Int> { saved = it } }
        val done = Completion(EmptyCoroutineContext)
        val coroutine = block.createCoroutineUnintercepted("four", done)
        assertNull(done.result)
        // Starting runs the block up to its suspension, so there is still no result; resuming with
        // 10 then completes it with 4 + 10 = 14.
        coroutine.intercepted().resume(Unit)
        assertNull(done.result)
        saved!!.resume(10)
        assertEquals(14, done.result!!.getOrThrow())

        val failing: suspend String.() -> Int = { error("boom") }
        val failed = Completion(EmptyCoroutineContext)
        // An exception thrown in the block reaches the completion as a failed Result instead of
        // escaping from resume.
        failing.createCoroutineUnintercepted("x", failed).resume(Unit)
        assertEquals("boom", failed.result!!.exceptionOrNull()!!.message)
    }

    @Test
    fun coroutineRunsToItsResultThroughInterceptor() {
        val dispatcher = QueueInterceptor()
        val block: suspend String.() -> Int = { length }
        val done = Completion(dispatcher)
        // The resume is only queued, so the result stays null until the queued lambda runs. After
        // that the block has returned the length 4, and the wrapper has been released exactly
        // once.
        block.createCoroutineUnintercepted("four", done).intercepted().resume(Unit)
        assertNull(done.result)
        dispatcher.queue.removeFirst().invoke()
        assertEquals(4, done.result!!.getOrThrow())
        assertEquals(1, dispatcher.released)
    }
}
