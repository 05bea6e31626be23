package app.feed.screen

import app.update.list.FeedItem
import io.reactivex.rxjava3.core.Observable

/**
 * The feed screen as its presenter drives it: the user's input as streams, and the panes,
 * messages and item menu it shows.
 */
interface FeedView {

    fun navigationClicks(): Observable<Unit>

    /** An item menu's action (1 write note, 2 copy URL, 3 share, 4 reply screen, 5 reply, 6 repost, 7 open in browser, 8 open in app). */
    fun menuActions(): Observable<Pair<Int, FeedItem>>

    fun searchQueries(): Observable<String>

    fun searchSubmits(): Observable<String>

    fun retryClicks(): Observable<Unit>

    fun refreshRequests(): Observable<Unit>

    fun showLoading()

    fun hideRefreshing()

    fun refreshItems()

    fun showItemMenu(item: FeedItem)

    fun showContent()

    fun showError()

    fun isRefreshing(): Boolean

    fun showMessage(text: String)

    fun showResults()
}

/** The feed's theme setting. */
interface FeedPreferences {

    fun isDarkTheme(): Boolean
}

/** How the feed's rows write sizes and dates. */
interface FeedResourceProvider {

    /**
     * Takes a size in bytes, as FeedEntry.size holds it.
     */
    fun formatSize(size: Long): String

    /**
     * Takes a time in the form FeedEntry.createdAt holds it.
     */
    fun formatDate(date: Long): String
}
