/*
 * Loads this client's earlier rating of one app into the form and posts a new one. The recommend
 * choice is stored here as it changes, while stars and text arrive with send. Both requests run on
 * the io scheduler and report on the main thread, and detachView cancels them.
 */
package com.mirorix.appsend.screen.rate

import app.common.SchedulerSet
import app.info.Api
import io.reactivex.rxjava3.disposables.CompositeDisposable
import ratedata.RatingData

/**
 * The rate screen: shows this client's rating of the app of [appId] (or none yet) and sends the
 * new one to the server.
 */
class RatePresenter(
    private val api: Api,
    private val schedulers: SchedulerSet,
    private val appId: String
) : RateContract.Listener {

    private var view: RateContract? = null

    private var recommend = false

    private val requests = CompositeDisposable()

    fun attachView(view: RateContract) {
        this.view = view
        view.setListener(this)
        view.showProgress()
        // The first returned entry fills the form. With no entry, the form starts at 0 stars,
        // empty text and not recommended.
        requests.add(api.ratings(appId, 0, 1, 0, true)
            .map { response ->
                response.data.entries.firstOrNull()?.let { RatingData(appId, it.score, it.text.orEmpty(), it.recommend) }
                    ?: RatingData(appId, 0, "", false)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ data ->
                recommend = data.recommend
                // These callbacks use the view passed to attachView, and clearing the requests in
                // detachView stops them from running.
                view.hideProgress()
                view.setRatingData(data)
            }, { view.hideProgress() }))
    }

    fun detachView() {
        requests.clear()
        view = null
    }

    override fun onRecommendChanged(recommend: Boolean) {
        this.recommend = recommend
    }

    fun send(score: Int, text: String) {
        view?.showProgress()
        // Success closes the screen. Failure only hides the progress, so the form stays for
        // another try.
        requests.add(api.rate(RatingData(appId, score, text, recommend))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ view?.finish() }, { view?.hideProgress() }))
    }
}
