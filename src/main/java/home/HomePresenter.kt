/*
 * Loads the first page of apps from the server into the Home list, whose rows an AppItemDelegate
 * binds with this presenter as the header's click listener. attachView gives the view the adapter
 * and listener, then starts a load; refresh replaces any running load, and detachView stops it.
 */
package home

import app.appitem.AppItem
import app.appitem.AppItemDelegate
import app.appitem.HeaderPresenter
import app.appitem.listener.ItemClickListener
import app.common.SchedulerSet
import app.info.Api
import app.list.ItemList
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import com.mirorix.appsend.screen.home.HomeContract
import homelist.HomeAdapter
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Drives the Home screen: its list (the store front's apps, from the server) and the listener its
 * entries call.
 */
class HomePresenter(private val api: Api, private val schedulers: SchedulerSet) : ItemClickListener {

    private val binder = Binder.Builder().add(AppItemDelegate(HeaderPresenter(this))).build()

    private val adapterPresenter = AdapterPresenterImpl(binder, binder)

    private val adapter = HomeAdapter(adapterPresenter, binder)

    private var view: HomeContract? = null

    private var listener: HomeContract.Listener? = null

    private var loading: Disposable? = null

    fun attachView(view: HomeContract, listener: HomeContract.Listener) {
        this.view = view
        this.listener = listener
        view.setAdapter(adapter)
        view.setListener(listener)
        refresh()
    }

    fun detachView() {
        loading?.dispose()
        view = null
        listener = null
    }

    fun refresh() {
        // A load still running is dropped so its late result can't overwrite the new one.
        loading?.dispose()
        view?.hideError()
        view?.showProgress()
        loading = api.apps(0, PAGE_SIZE)
            .map { response -> response.data }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ apps ->
                view?.hideProgress()
                adapterPresenter.setItems(ItemList(apps))
                // Redraws the whole list after its rows change.
                adapter.notifyDataSetChanged()
            }, {
                view?.hideProgress()
                view?.showError()
            })
    }

    override fun onItemClick(item: AppItem) {
        // Taps open the app through the listener; after detachView they do nothing.
        listener?.openApp(item.appId, item.title)
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
