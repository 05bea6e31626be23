/*
 * Checks that RxZip.zip pairs items by position, dropping the unmatched 3, then completes.
 */
package rxutil

import io.reactivex.rxjava3.core.Observable
import org.junit.Test

class RxUtilTest {

    @Test
    fun zipPairsTwoStreams() {
        RxZip.zip(Observable.just(1, 2, 3), Observable.just("a", "b")).test()
            .assertValues(1 to "a", 2 to "b")
            .assertComplete()
    }
}
