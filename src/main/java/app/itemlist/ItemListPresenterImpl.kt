package app.itemlist

import android.os.Bundle
import app.applist.AppItem
import app.common.SchedulerSet
import app.list.ItemList
import app.list.adapter.AdapterPresenter
import app.listeners.AppItemListener
import app.model.AppInfo
import app.model.UploadItem
import dagger.Lazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The app list of a search: pages of the [source]'s apps for [query] (the next page is asked for
 * when the last row is shown), pull to refresh and retry; the screen's menu picks one category of
 * the apps loaded to show (none: all). A row tap asks the listener to open that app.
 */
class ItemListPresenterImpl(
    private val source: AppListApi,
    private val factory: InstalledFactory,
    private val adapterPresenter: Lazy<AdapterPresenter>,
    private val schedulers: SchedulerSet,
    private val query: String,
    state: Bundle?
) : ItemListPresenter, AppItemListener {

    private var screen: ItemListScreen? = null

    private var listener: ItemListPresenter.Listener? = null

    private val events = CompositeDisposable()

    private var loading: Disposable? = null

    private val apps = ArrayList<UploadItem>()

    /** The index of the next page; null until the first page has come. */
    private var nextPage: Int? = null

    private var hasMore = false

    /**
     * Restored from saved state; the query comes in through the constructor instead.
     */
    private var category: AppInfo? = state?.getParcelable(KEY_CATEGORY)

    override fun attach(screen: ItemListScreen) {
        this.screen = screen
        events.addAll(
            screen.refreshEvents().subscribe { refresh() },
            screen.retryEvents().subscribe { load(null) },
            screen.actionEvents().subscribe { screen.showItemMenu(apps.mapNotNull { it.category }.distinct()) },
            screen.itemSelectedEvents().subscribe { select(it) },
            screen.missingItemEvents().subscribe { select(null) }
        )
        screen.showItem(category)
        // A non-null nextPage means data is already held (e.g. the view was recreated), so it is
        // shown without fetching.
        if (nextPage == null) load(null) else show()
    }

    override fun detach() {
        events.clear()
        screen = null
    }

    override fun setListener(listener: ItemListPresenter.Listener) {
        this.listener = listener
    }

    /**
     * Cancels only the request; the screen's subscriptions are cleared in detach.
     */
    override fun stop() {
        loading?.dispose()
    }

    override fun refresh() = load(null)

    override fun getState(): Bundle = Bundle().apply {
        putString(KEY_QUERY, query)
        putParcelable(KEY_CATEGORY, category)
    }

    /** Loads [page] (null: the first, which replaces what is shown). */
    private fun load(page: Int?) {
        // One request at a time: a new load cancels the old one, so a stale page cannot land after
        // a refresh.
        loading?.dispose()
        // The spinner is skipped during pull-to-refresh, which shows its own indicator.
        if (page == null && screen?.isRefreshing() != true) {
            screen?.showLoading()
        }
        loading = source.listApps(query, page)
            .observeOn(schedulers.mainThread())
            .subscribe({ items ->
                if (page == null) apps.clear()
                apps += items
                // Null counts as page 0: the first load sets nextPage to 1, loading page 1 sets it
                // to 2.
                nextPage = (page ?: 0) + 1
                // An empty page ends paging; no total count is compared.
                hasMore = items.isNotEmpty()
                show()
            }, {
                // On failure the loaded apps and nextPage stay as they were.
                screen?.hideLoading()
                screen?.stopRefreshing()
                screen?.showError()
            })
    }

    private fun select(category: AppInfo?) {
        this.category = category
        screen?.showItem(category)
        show()
    }

    /** The loaded apps of the chosen category; the last row asks for the next page when shown. */
    private fun show() {
        // Category is compared with equals; with none chosen every app passes.
        val rows = apps.filter { category == null || it.category == category }.map(factory::create)
        // Only the last row carries the flag; when it is bound, onPendingUpdateHandled asks for
        // the next page.
        rows.lastOrNull()?.pendingUpdate = hasMore
        adapterPresenter.get().setItems(ItemList(rows))
        // Items are set even while detached, so the adapter already holds them on reattach.
        val screen = screen ?: return
        screen.hideLoading()
        screen.stopRefreshing()
        // A filter that leaves no rows shows the error view.
        if (rows.isEmpty()) screen.showError() else screen.showContent()
        screen.refreshAdapter()
    }

    /**
     * Before any page has come, nextPage is null, so this loads the first page.
     */
    override fun onPendingUpdateHandled(item: AppItem) = load(nextPage)

    override fun onItemClicked(item: AppItem) {
        listener?.onAction(ACTION_OPEN, item.appId)
    }

    companion object {
        /** The action asking to open an app; its value is the app's package. */
        const val ACTION_OPEN = "open"
        const val KEY_QUERY = "query"
        const val KEY_CATEGORY = "category"
    }
}
