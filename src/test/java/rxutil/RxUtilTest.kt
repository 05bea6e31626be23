package rxutil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RxUtilTest {

    @Test
    fun zipPairsTwoStreams() {
        RxZip.zip(Observable.just(1, 2, 3), Observable.just("a", "b")).test()
            .assertValues(1 to "a", 2 to "b")
            .assertComplete()
    }

    @Test
    fun disposablesAreClearedAndDisposed() {
        val disposables = CompositeDisposable()
        val first = Disposable.empty()
        val second = Disposable.empty()
        disposables += first
        disposables.addDisposable(second)
        assertEquals(2, disposables.size())
        disposables.clear()
        assertEquals(0, disposables.size())
        assertTrue(first.isDisposed && second.isDisposed)
    }
}
