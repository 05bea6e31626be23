/*
 * Binds a feed layout to the FeedView contract. User input from the toolbar, search field,
 * pull-to-refresh and item menu is pushed into PublishRelays, which callers reach through the
 * FeedView stream methods. In the other direction, the show methods switch a ViewFlipper between
 * child 0 (loading or content), child 1 (results) and child 2 (error). They also toggle whether
 * pull-to-refresh is allowed. Item actions travel from showItemMenu through a bottom sheet to
 * dispatchItemAction and then out on menuActions.
 */
package app.feed.screen

import android.annotation.SuppressLint
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bottomsheet.BottomSheetBuilder
import app.common.bindClick
import app.common.fadeIn
import app.common.fadeOut
import app.common.getThemeColor
import app.list.adapter.ItemAdapter
import app.update.list.FeedItem
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class FeedScreen(
        private val view: View,
        private val preferences: FeedPreferences,
        private val adapter: ItemAdapter
) : FeedView {

    private val context: Context = view.context
    private val toolbar: Toolbar = view.findViewById(R.id.toolbar)
    private val refreshLayout: SwipeRefreshLayout = view.findViewById(R.id.refreshLayout)
    private val flipper: ViewFlipper = view.findViewById(R.id.flipper)
    private val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    private val loadingView: View = view.findViewById(R.id.loadingView)
    private val messageView: TextView = view.findViewById(R.id.messageView)
    private val errorView: View = view.findViewById(R.id.errorView)

    /**
     * Relays never complete or error and don't replay, so a subscriber only receives events
     * emitted after it subscribes.
     */
    private val navigationClicks = PublishRelay.create<Unit>()
    private val menuClicks = PublishRelay.create<Pair<Int, FeedItem>>()
    private val queryChanges = PublishRelay.create<String>()
    private val querySubmits = PublishRelay.create<String>()
    private val retryClicks = PublishRelay.create<Unit>()
    private val refreshClicks = PublishRelay.create<Unit>()

    init {
        toolbar.setTitle(R.string.title_feed)
        toolbar.inflateMenu(R.menu.search)
        toolbar.setNavigationOnClickListener { navigationClicks.accept(Unit) }

        // Must follow inflateMenu, because the search item exists only once the menu is inflated;
        // the cast expects an appcompat SearchView as its action view.
        val searchView = toolbar.menu.findItem(R.id.search).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the event handled; every submit and every single text change is
            // forwarded unfiltered, with no debouncing here.
            override fun onQueryTextSubmit(query: String): Boolean {
                querySubmits.accept(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                queryChanges.accept(newText)
                return true
            }
        })

        val manager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        // Has to be set before the adapter is attached, since RecyclerView refuses a stable-id
        // change once the adapter has observers.
        adapter.setHasStableIds(true)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = manager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Only item additions are slowed to 300 ms; removals, moves and changes keep
        // DefaultItemAnimator's default durations.
        recyclerView.itemAnimator?.addDuration = 300

        refreshLayout.setOnRefreshListener {
            refreshClicks.accept(Unit)
        }
    }

    //region FeedView Members
    override fun navigationClicks(): Observable<Unit> = navigationClicks
    override fun menuActions(): Observable<Pair<Int, FeedItem>> = menuClicks
    override fun searchQueries(): Observable<String> = queryChanges
    override fun searchSubmits(): Observable<String> = querySubmits
    override fun retryClicks(): Observable<Unit> = retryClicks
    override fun refreshRequests(): Observable<Unit> = refreshClicks

    override fun showLoading() {
        // Pull-to-refresh is disabled while the load shows, so a swipe can't emit on
        // refreshRequests mid-load; showContent shares child 0 and fades the loading view out
        // again.
        refreshLayout.isEnabled = false
        flipper.displayedChild = 0
        loadingView.fadeIn(reset = true)
    }

    override fun hideRefreshing() {
        refreshLayout.isRefreshing = false
    }

    /**
     * The whole list is rebound because no change range is known here; the stable ids set in init
     * let RecyclerView keep matching views to items.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun refreshItems() {
        adapter.notifyDataSetChanged()
    }

    override fun showItemMenu(item: FeedItem) {
        // The theme is read from preferences on each call, so a theme switch applies to the next
        // menu opened.
        val theme = when {
            preferences.isDarkTheme() -> R.style.AppTheme_Dialog_Dark
            else -> R.style.AppTheme_Dialog_Light
        }

        val builder = BottomSheetBuilder(context, theme).setMode(0)

        builder.setBackgroundColor(context.getThemeColor(R.attr.iconBackgroundColor))
                .setTextColor(context.getThemeColor(R.attr.primaryTextColor))
                .inflateMenu(R.menu.feed_item_dialog)
                .setOnItemClickListener { menuItem ->
                    dispatchItemAction(item, menuItem)
                }
                .build()
                .show()
    }

    override fun showContent() {
        // Re-enables pull-to-refresh and stays on child 0, fading the loading view out without
        // resetting it.
        refreshLayout.isEnabled = true
        flipper.displayedChild = 0
        loadingView.fadeOut(reset = false)
    }

    override fun showError() {
        // Shows child 2 with the fixed search-failed text whatever the cause; errorView is handed
        // to bindClick with retryClicks on every call.
        refreshLayout.isEnabled = true
        flipper.displayedChild = 2
        messageView.setText(R.string.message_search_failed)
        errorView.bindClick(retryClicks)
    }

    /**
     * Reports the spinner state, which a user swipe sets and hideRefreshing or showResults clears.
     */
    override fun isRefreshing() = refreshLayout.isRefreshing

    override fun showMessage(text: String) {
        // The Snackbar uses recyclerView as its anchor for finding a parent to attach to.
        Snackbar.make(recyclerView, text, Snackbar.LENGTH_SHORT).show()
    }

    override fun showResults() {
        // Stops the spinner and re-enables refresh together, so a finished refresh leaves no
        // indicator running when child 1 appears.
        refreshLayout.isRefreshing = false
        refreshLayout.isEnabled = true
        flipper.displayedChild = 1
    }
    //endregion

    private fun dispatchItemAction(item: FeedItem, menuItem: MenuItem) {
        // Maps each known menu id to the integer code sent with the item; any other id returns
        // early and emits nothing.
        val type = when (menuItem.itemId) {
            R.id.feedItemReplyScreen -> 4
            R.id.feedItemReply -> 5
            R.id.feedItemRepost -> 6
            R.id.feedItemWriteNote -> 1
            R.id.feedItemOpenInApp -> 8
            R.id.feedItemOpenInBrowser -> 7
            R.id.feedItemCopyUrl -> 2
            R.id.feedItemShare -> 3
            else -> return
        }

        // Subscribers of menuActions receive the code and the item that opened the sheet as one
        // Pair.
        menuClicks.accept(Pair(type, item))
    }
}
