/*
 * Loads ratings from the server page by page and keeps the raw entries and their rows side by
 * side. The rows are shown through an adapter built in attachView. refresh reloads from offset 0
 * and replaces both lists, and each further page appends to them. The star filter stored in score
 * applies to every request made after it is set. Rating again opens the rate screen for the
 * entry's app, and deleting removes the entry and its row once the server confirms.
 */
package com.mirorix.appsend.screen.ratings

import android.os.Bundle
import app.common.Router
import app.common.SchedulerSet
import app.info.Api
import app.info.Settings
import app.list.ItemList
import app.list.adapter.AdapterPresenter
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import com.mirorix.appsend.screen.details.AppDetailsActivity
import com.mirorix.appsend.screen.rate.RateActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import model.RatingEntry
import model.icon
import rating.RatingItem
import rating.RatingItemDelegate
import rating.RatingItemPresenter
import java.text.DateFormat
import java.util.Locale

/**
 * The ratings list of the app of [appId] (of every app for null), newest first, a page at a time
 * from the server: the last row of a full page asks for the next one as it shows. Rows can be
 * filtered by stars; this client's own rows can be rated again and deleted.
 */
class RatingsPresenter(
    private val api: Api,
    private val schedulers: SchedulerSet,
    private val settings: Settings,
    private val locale: Locale,
    private val router: Router,
    private val appId: String?
) : RatingsContract.Listener {

    private var view: RatingsContract? = null

    private var adapter: RatingsAdapter? = null

    private var adapterPresenter: AdapterPresenter? = null

    /**
     * Kept in step with items, one entry for each row, so a row can be traced back to its entry.
     */
    private val entries = mutableListOf<RatingEntry>()

    private val items = mutableListOf<RatingItem>()

    /**
     * The star filter sent with each request, taken from the chosen menu item's id.
     */
    private var score = 0

    private val requests = CompositeDisposable()

    fun attachView(view: RatingsContract) {
        this.view = view
        // Each row's time is shown in the short date format of the given locale.
        val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale)
        val binder = Binder.Builder().add(RatingItemDelegate(RatingItemPresenter(dateFormat, view), settings)).build()
        adapterPresenter = AdapterPresenterImpl(binder, binder)
        adapter = RatingsAdapter(adapterPresenter!!, binder)
        view.setAdapter(adapter)
        view.setListener(this)
    }

    fun detachView() {
        requests.clear()
        view = null
    }

    /** Loads the first page again. */
    fun refresh() {
        // Clearing cancels any page load or delete still running, so an older response cannot land
        // after the new first page.
        requests.clear()
        load(0)
    }

    fun loadMore() {
        // The next page starts after the entries already held, so after one full page the offset
        // is 20.
        load(entries.size)
    }

    private fun load(offset: Int) {
        view?.showProgress()
        requests.add(api.ratings(appId, offset, PAGE_SIZE, score, false)
            .map { response -> response.data.entries }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ page ->
                view?.hideProgress()
                // A first page replaces what was shown, and later pages append to it.
                if (offset == 0) {
                    entries.clear()
                    items.clear()
                }
                entries += page
                // Only the last row of a full page, such as the 20th of 20, is marked as having
                // more. A shorter page ends the list.
                items += page.map { entry ->
                    RatingItem(entry.id.toLong(), entry.id, entry.score, entry.text, entry.time, entry.userId,
                        entry.userName.orEmpty(), entry.icon(), entry.own, hasMore = entry === page.last() && page.size == PAGE_SIZE)
                }
                show()
            }, { view?.hideProgress() }))
    }

    private fun show() {
        adapterPresenter?.setItems(ItemList(items.toList()))
        adapter?.notifyDataSetChanged()
    }

    /** Opens the rate screen for the app the rating is of. */
    fun rate(item: RatingItem) {
        // The row carries only the rate id; the entry with that id gives the app id to rate.
        val entry = entries.first { it.id == item.rateId }
        router.open(RateActivity::class.java, Bundle().apply {
            putString(AppDetailsActivity.EXTRA_PACKAGE_NAME, entry.appId)
        })
    }

    fun delete(item: RatingItem) {
        requests.add(api.deleteRating(item.rateId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({
                // Both lists drop the deleted rating so they stay in step. A failed delete changes
                // nothing.
                entries.removeAll { it.id == item.rateId }
                items.removeAll { it.rateId == item.rateId }
                show()
            }, {}))
    }

    override fun onClose() {
        view?.finish()
    }

    override fun onRatingSelected(rating: Int) {
        // A new filter reloads the list from the first page.
        score = rating
        refresh()
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
