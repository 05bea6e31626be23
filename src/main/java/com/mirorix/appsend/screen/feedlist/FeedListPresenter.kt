/*
 * Drives the feed of app updates. load fetches a page for the current query and offset, then
 * either replaces or extends entries. show flattens each entry into a header row and an app row
 * whose ids come from the entry id, so either row can lead back to its entry. View events
 * subscribed in attach lead to search, load or act; act and send reach the Host or the Api.
 * entries, query and hasMore persist across loads. detach clears the subscriptions and the pending
 * load.
 */
package com.mirorix.appsend.screen.feedlist

import android.content.pm.PackageManager
import android.content.res.Resources
import app.actions.ItemLoader
import app.common.SchedulerSet
import app.feed.FeedItemDelegate
import app.feed.FeedPresenter
import app.feed.screen.FeedEntry
import app.feed.screen.FeedResourceProvider
import app.feed.screen.FeedView
import app.info.Api
import app.items.ItemActions
import app.list.ItemList
import app.list.adapter.AdapterPresenterImpl
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter
import app.list.adapter.ListItem
import app.update.list.FeedItem
import app.update.list.UpdateItemDelegate
import app.update.list.UpdateListener
import app.update.list.UpdatePresenter
import app.user.UserBrief
import com.mirorix.appsend.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale

/**
 * The feed of app updates: each entry as its header (who put out whose app, when, its labels) and
 * its app row, in pages (the next one asked for when the last header shows), searched by the
 * submitted text or a tapped label. A tap on an entry opens its menu, whose actions end on the
 * server (note, reply, repost) or with the host.
 */
class FeedListPresenter(
    private val api: Api,
    private val packageManager: PackageManager,
    private val resources: Resources,
    locale: Locale,
    times: ItemLoader,
    texts: FeedResourceProvider,
    private val schedulers: SchedulerSet
) : ItemActions, UpdateListener {

    /** What the screen's host carries out. */
    interface Host {

        fun close()

        fun copy(url: String)

        fun share(title: String, url: String)

        fun openInBrowser(url: String)

        fun openApp(packageName: String, label: String)

        fun openUser(userId: Int)

        fun askText(title: Int, done: (String) -> Unit)
    }

    private val binder = Binder.Builder()
        .add(FeedItemDelegate(FeedPresenter(locale, times, this)))
        .add(UpdateItemDelegate(UpdatePresenter(this, texts)))
        .build()

    private val adapterPresenter = AdapterPresenterImpl(binder, binder)

    val adapter = ItemAdapter(adapterPresenter, binder)

    private var view: FeedView? = null

    private var host: Host? = null

    private val events = CompositeDisposable()

    private var loading: Disposable? = null

    /**
     * Null means no filter; search turns a blank text into null.
     */
    private var query: String? = null

    private val entries = ArrayList<FeedEntry>()

    /**
     * True when the last page was full; only then is the last header flagged to ask for more.
     */
    private var hasMore = false

    /** Each entry's header and app row, as shown. */
    private var rows = emptyList<ListItem>()

    fun attach(view: FeedView, host: Host) {
        this.view = view
        this.host = host
        // A cleared search box reloads the unfiltered feed at once, while other texts wait to be
        // submitted.
        events.addAll(
            view.navigationClicks().subscribe { host.close() },
            view.menuActions().subscribe { (action, item) -> act(action, item) },
            view.searchSubmits().subscribe { search(it) },
            view.searchQueries().filter { it.isEmpty() }.subscribe { search(it) },
            view.retryClicks().subscribe { load(false) },
            view.refreshRequests().subscribe { load(false) }
        )
        load(false)
    }

    fun detach() {
        events.clear()
        loading?.dispose()
        view = null
        host = null
    }

    private fun search(text: String) {
        query = text.ifBlank { null }
        load(false)
    }

    /** The first page, or with [more] the one after the entries shown. */
    private fun load(more: Boolean) {
        loading?.dispose()
        // The full-screen loader is skipped for follow-up pages and while a pull-to-refresh
        // already shows its own spinner.
        if (!more && view?.isRefreshing() != true) view?.showLoading()
        // The offset is the number of entries held; for example, after two pages of 20 the next
        // request starts at 40.
        loading = api.feed(query, if (more) entries.size else 0, PAGE)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ response ->
                if (!more) entries.clear()
                // A first page replaces the entries only when it arrives, so the old ones stay
                // listed while it loads.
                entries += response.data
                // For example, 20 results keep hasMore true, and 13 end it.
                hasMore = response.data.size == PAGE
                show()
            }, {
                view?.hideRefreshing()
                view?.showError()
            })
    }

    private fun show() {
        // Entry id 7 gives header 14 and app row 15, so ids never collide and id / 2 recovers 7
        // from either row. Only the last header carries the more-flag, and only while hasMore is
        // true.
        rows = entries.flatMap { entry ->
            listOf(
                app.feed.FeedItem(entry.id * 2, entry.createdAt, entry.publisher, entry.user, entry.labels, hasMore && entry === entries.last()),
                FeedItem(entry.id * 2 + 1, entry.icon, entry.title, entry.version, entry.size, entry.createdAt, entry.packageName, entry.url, installed(entry.packageName))
            )
        }
        adapterPresenter.setItems(ItemList(rows))
        val view = view ?: return
        view.hideRefreshing()
        view.showContent()
        view.showResults()
        view.refreshItems()
    }

    private fun installed(packageName: String) = try {
        packageManager.getPackageInfo(packageName, 0) != null
    } catch (missing: PackageManager.NameNotFoundException) {
        false
    }

    private fun act(action: Int, item: FeedItem) {
        // Integer division of the app row's id by two gives back its entry's id.
        val entry = entries.first { it.id == item.id / 2 }
        val host = host ?: return
        // Actions 1, 5 and 6 reach the server through send, and the rest go to the host; any other
        // number does nothing.
        when (action) {
            1 -> host.askText(R.string.feed_list_write_note) { send(entry, "notes", it, R.string.feed_list_note_saved) }
            2 -> host.copy(item.path).also { view?.showMessage(resources.getString(R.string.feed_list_url_copied)) }
            3 -> host.share(item.title, item.path)
            4 -> host.openUser(entry.user.userId)
            5 -> host.askText(R.string.feed_list_reply) { send(entry, "replies", it, R.string.feed_list_reply_sent) }
            6 -> send(entry, "reposts", null, R.string.feed_list_reposted)
            7 -> host.openInBrowser(item.path)
            8 -> host.openApp(item.packageName, item.title)
        }
    }

    /** Adds a note, reply or repost to the entry on the server, then says so (a repost reloads the feed). */
    private fun send(entry: FeedEntry, kind: String, text: String?, done: Int) {
        // Note and reply send their text as {"text": …}, while a repost sends an empty body. The
        // subscription joins events, so detach cancels it.
        events.add(api.feedAction(entry.id, kind, if (text != null) mapOf("text" to text) else emptyMap())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({
                view?.showMessage(resources.getString(done))
                if (kind == "reposts") load(false)
            }, {
                // Any failure shows the message_search_failed text.
                view?.showMessage(resources.getString(R.string.message_search_failed))
            }))
    }

    /**
     * Fires for the header flagged in show and loads the page after the entries held.
     */
    override fun onItemExpanded(item: app.feed.FeedItem) = load(true)

    override fun markItem(item: app.feed.FeedItem) {
        // A header's app row has the next id; for example, header 14 opens the menu of row 15.
        view?.showItemMenu(rows.first { it.id == item.id + 1 } as FeedItem)
    }

    override fun openPublisher(publisher: UserBrief) {
        host?.openUser(publisher.userId)
    }

    /**
     * Searches by the header's first label, which sets query and reloads the feed filtered.
     */
    override fun openItem(item: app.feed.FeedItem) = search(item.labels.orEmpty().first())

    override fun onItemClicked(item: FeedItem) {
        view?.showItemMenu(item)
    }

    private companion object {
        const val PAGE = 20
    }
}
