package rxutil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

object RxZip {
    /**
     * Combines the two sources through Observable.zip, pairing each t1 with its t2.
     */
    fun <T1 : Any, T2 : Any> zip(source1: Observable<T1>, source2: Observable<T2>): Observable<Pair<T1, T2>> {
        return Observable.zip(source1, source2, BiFunction<T1, T2, Pair<T1, T2>> { t1, t2 -> t1 to t2 })
    }
}
