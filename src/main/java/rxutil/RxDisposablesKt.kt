package rxutil

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Enables `+=` on CompositeDisposable by delegating to add.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

fun CompositeDisposable.addDisposable(disposable: Disposable) {
    add(disposable)
}
