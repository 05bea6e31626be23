package com.mirorix.appsend.screen.installed

import android.os.Bundle
import app.common.SchedulerSet
import app.list.ItemList
import app.list.adapter.AdapterPresenter
import app.screen.installed.InstalledView
import app.screen.installed.SortOrder
import com.mirorix.appsend.R
import dagger.Lazy
import installedlist.InstalledItem
import installs.InstalledCache
import installs.InstalledRepository
import installs.InstalledStorage
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import items.ClickTarget

/**
 * Drives the installed-apps screen: loads the apps once (again on refresh), shows the part its
 * filter and search select, and takes row taps and row actions to the listener.
 */
class InstalledScreen(
    private val storage: InstalledStorage,
    private val repository: InstalledRepository,
    private val adapterPresenter: Lazy<AdapterPresenter>,
    private val cache: InstalledCache,
    private val schedulers: SchedulerSet
) : InstalledContract {

    private var view: InstalledView? = null

    private var listener: InstalledContract.Listener? = null

    private var query = ""

    private val subscriptions = CompositeDisposable()

    private var loading: Disposable? = null

    /** The screen's state to keep: its search. */
    override fun getArguments() = Bundle().apply { putString(KEY_QUERY, query) }

    override fun setAdapter(adapter: InstalledView) {
        view = adapter
        subscriptions.addAll(
            adapter.observeItemClicks().subscribe { (action, item) -> onAction(action, item) },
            adapter.observeSearchQuery().subscribe(::search),
            adapter.observeSearchClear().subscribe {
                if (adapter.isSearchVisible) adapter.clearSearch()
                search("")
            },
            adapter.observeSort().subscribe { adapter.openFilter() },
            adapter.observeFilterQuery().subscribe(::filter),
            adapter.observeRefresh().subscribe {
                cache.clear()
                loadApps()
            }
        )
    }

    override fun setListener(listener: InstalledContract.Listener) {
        this.listener = listener
    }

    override fun loadApps() {
        cache.items?.let { return show(it) }
        loading?.dispose()
        view?.hideEmpty()
        showProgress()
        loading = repository.load()
            .observeOn(schedulers.mainThread())
            .subscribe({ items ->
                hideProgress()
                cache.items = items
                show(items)
            }, { error ->
                hideProgress()
                view?.showError()
                listener?.showError(error.message ?: error.toString())
            })
    }

    override fun setQuery(query: String) {
        view?.setSearchText(query)
        search(query)
    }

    override fun showProgress() {
        view?.showProgress()
    }

    override fun hideProgress() {
        view?.hideProgress()
    }

    /** Ends the screen's work: its subscriptions and loading stop, its view and listener are let go. */
    override fun finish() {
        subscriptions.clear()
        loading?.dispose()
        view = null
        listener = null
    }

    fun openApp(item: InstalledItem) {
        listener?.openApp(item.appId, item.title)
    }

    fun showActions(item: InstalledItem) {
        view?.showItem(item)
    }

    private fun search(query: String) {
        this.query = query
        cache.items?.let(::show)
    }

    /** A filter entry: a sort order's name, or SHOW_USER / SHOW_SYSTEM to switch those apps on or off. */
    private fun filter(entry: String) {
        when (entry) {
            SHOW_USER -> storage.setShowUser(!storage.isShowUser)
            SHOW_SYSTEM -> storage.setShowSystem(!storage.isShowSystem)
            else -> storage.setSortOrder(SortOrder.valueOf(entry))
        }
        cache.items?.let(::show)
    }

    private fun show(all: List<InstalledItem>) {
        val items = repository.select(all, storage, query)
        adapterPresenter.get().setItems(ItemList(items))
        listener?.setApps(items.map { it.appId })
        if (items.isEmpty()) view?.showEmpty() else view?.hideEmpty()
    }

    private fun onAction(action: Int, item: InstalledItem) {
        val listener = listener ?: return
        val packageName = item.appId
        when (action) {
            R.id.installed_launch -> listener.launchApp(packageName)
            R.id.installed_share -> listener.shareApp(packageName, item.title)
            R.id.installed_settings -> listener.openSettings(packageName)
            R.id.installed_market -> listener.openMarket(packageName)
            R.id.installed_uninstall -> listener.uninstallApp(packageName)
            R.id.installed_remove -> {
                // Once the app is removed, the list is loaded anew.
                listener.showResult {
                    cache.clear()
                    loadApps()
                }
                listener.removeApp(packageName)
            }
            R.id.installed_permissions -> listener.onAppClick(item, ClickTarget(action))
        }
    }

    companion object {
        const val KEY_QUERY = "query"
        const val SHOW_USER = "user"
        const val SHOW_SYSTEM = "system"
    }
}
