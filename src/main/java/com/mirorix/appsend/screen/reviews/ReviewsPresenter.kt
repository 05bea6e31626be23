package com.mirorix.appsend.screen.reviews

import app.common.SchedulerSet
import app.info.Api
import app.list.ItemList
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import app.review2.ReviewDelegate
import app.review2.ReviewPresenter
import io.reactivex.rxjava3.disposables.Disposable
import java.text.DateFormat

/**
 * Loads a user's reviews (null: the signed-in user's) from the server into the screen's list of
 * app.review2 rows; the view is the rows' listener.
 */
class ReviewsPresenter(
    private val api: Api,
    private val schedulers: SchedulerSet,
    dateFormat: DateFormat,
    private val view: ReviewsContract
) {

    private val binder = Binder.Builder().add(ReviewDelegate(ReviewPresenter(dateFormat, view))).build()

    private val adapterPresenter = AdapterPresenterImpl(binder, binder)

    private val adapter = ReviewsAdapter(adapterPresenter, binder)

    private var loading: Disposable? = null

    fun attachView(listener: ReviewsContract.Listener) {
        view.setAdapter(adapter)
        view.setListener(listener)
        view.loadReviews()
    }

    fun load(userId: Int?) {
        loading?.dispose()
        view.showProgress()
        loading = api.reviews(userId, 0, PAGE_SIZE)
            .map { it.data }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ reviews ->
                adapterPresenter.setItems(ItemList(reviews))
                adapter.notifyDataSetChanged()
                view.hideProgress()
            }, {
                view.hideProgress()
            })
    }

    fun detachView() {
        loading?.dispose()
    }

    private companion object {
        const val PAGE_SIZE = 100
    }
}
