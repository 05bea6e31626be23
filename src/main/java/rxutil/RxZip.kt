package rxutil

import Q4.e_2
import T4.b_2

object RxZip {
    /**
     * Combines the two sources through e_2.O, pairing each t1 with its t2.
     */
    fun <T1, T2> zip(source1: e_2<T1>, source2: e_2<T2>): e_2<Pair<T1, T2>> {
        return e_2.O(source1, source2, b_2<T1, T2, Pair<T1, T2>> { t1, t2 -> t1 to t2 })
    }
}
