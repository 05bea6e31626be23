/*
 * Checks RxPlugins: a scheduler given to initIo or onSchedule comes back as the same instance, a
 * null from the Callable throws NullPointerException, and an exception thrown by the Callable
 * surfaces as a RuntimeException whose cause is that exact exception.
 */
package app.rx

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.IOException
import java.util.concurrent.Callable

class RxPluginsTest {

    @Test
    fun schedulersPassThroughAndFailuresAreWrapped() {
        val io = Schedulers.single()
        assertSame(io, RxPlugins.initIo { io })
        assertSame(io, RxPlugins.onSchedule(io))
        assertThrows(NullPointerException::class.java) { RxPlugins.initIo(Callable<Scheduler?> { null }) }
        val failure = IOException("disk")
        assertSame(failure, assertThrows(RuntimeException::class.java) { RxPlugins.initIo { throw failure } }.cause)
    }
}
