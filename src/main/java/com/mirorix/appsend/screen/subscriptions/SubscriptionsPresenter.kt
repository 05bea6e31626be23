package com.mirorix.appsend.screen.subscriptions

import app.common.SchedulerSet
import app.info.Api
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import subscriptionsdata.SubscriptionList

/**
 * Loads the signed-in user's subscriptions; onSubscribe follows back every follower they do not
 * follow yet, then reloads.
 */
class SubscriptionsPresenter(
    private val api: Api,
    private val schedulers: SchedulerSet,
    private val view: SubscriptionsContract
) : SubscriptionsContract.Listener {

    private val disposables = CompositeDisposable()

    private var list: SubscriptionList? = null

    fun attachView() {
        view.setListener(this)
        load()
    }

    fun detachView() = disposables.clear()

    private fun load() {
        view.showProgress()
        disposables += api.subscriptions()
            .map { it.data }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({
                list = it
                view.hideProgress()
                view.showSubscriptions(it)
            }, {
                view.hideProgress()
            })
    }

    override fun onSubscribe() {
        val followers = list?.notFollowedBack().orEmpty()
        view.showProgress()
        disposables += Observable.fromIterable(followers)
            .concatMapSingle { api.subscribe(it.user.userId) }
            .ignoreElements()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ load() }, { view.hideProgress() })
    }
}
