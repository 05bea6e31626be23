package app.common

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The schedulers the app's presenters and repositories run on: io for the network and disk,
 * mainThread for the views.
 */
open class SchedulerSet {

    /**
     * Both are open, so a subclass can swap the schedulers for every user of this set.
     */
    open fun io(): Scheduler = Schedulers.io()

    open fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
