package rxutil

import R4.a_2
import R4.c_2

/**
 * Enables `+=` on a_2 by delegating to d.
 */
operator fun a_2.plusAssign(disposable: c_2) {
    d(disposable)
}
