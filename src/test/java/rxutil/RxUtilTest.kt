package rxutil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.junit.Assert.assertEquals
import org.junit.Test

class RxUtilTest {

    @Test
    fun zipPairsTwoStreams() {
        RxZip.zip(Observable.just(1, 2, 3), Observable.just("a", "b")).test()
            .assertValues(1 to "a", 2 to "b")
            .assertComplete()
    }

    @Test
    fun plusAssignAddsTheDisposable() {
        val disposables = CompositeDisposable()
        disposables += Disposable.empty()
        assertEquals(1, disposables.size())
    }
}
