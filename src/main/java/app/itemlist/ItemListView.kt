package app.itemlist

import android.annotation.SuppressLint
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.DrawableLoader
import app.common.bindClick
import app.common.fadeIn
import app.common.fadeOut
import app.common.getThemeColor
import app.list.adapter.ItemAdapter
import com.jakewharton.rxrelay3.PublishRelay
import app.model.AppInfo
import io.reactivex.rxjava3.core.Observable
import app.bottomsheet.BottomSheetBuilder

/**
 * Manages user interactions with the list of apps.
 *
 * Only contains platform-specific actions, so it can only be used in an Android context.
 *
 * @param view View containing the app list.
 * @param preferences App preferences.
 * @param adapter Recycler view adapter for showing the app list.
 */
class ItemListView(
    view: View,
    private val preferences: ThemeSettings,
    private val adapter: ItemAdapter
) : ItemListScreen {

    private val context = view.context

    // Views
    private val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.item_list_swipe_refresh)
    private val viewFlipper = view.findViewById<ViewFlipper>(R.id.item_list_view_flipper)
    private val loadingView = view.findViewById<View>(R.id.item_list_loading_view)
    private val recyclerView = view.findViewById<RecyclerView>(R.id.item_list_recycler_view)
    private val titleText = view.findViewById<TextView>(R.id.item_list_title_text)
    private val emptyView = view.findViewById<View>(R.id.item_list_empty_view)
    private val retryButton = view.findViewById<View>(R.id.item_list_retry_button)
    private val iconView = view.findViewById<ImageView>(R.id.item_list_icon)
    private val messageText = view.findViewById<TextView>(R.id.item_list_message_text)

    // Relays
    private val actionRelay = PublishRelay.create<Unit>()
    private val refreshRelay = PublishRelay.create<Unit>()
    private val retryRelay = PublishRelay.create<Unit>()
    private val itemSelectedRelay = PublishRelay.create<AppInfo>()
    private val missingItemRelay = PublishRelay.create<Unit>()

    init {
        // Set up recycler view
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Stable ids must be set before items are loaded, because the adapter rejects the change
        // once it has observers.
        recyclerView.adapter = adapter.apply { setHasStableIds(true) }
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator().apply {
            // The add animation lasts 300 ms, so new rows fade in over that time.
            addDuration = 300L
        }

        // Set up swipe refresh
        swipeRefresh.setOnRefreshListener {
            refreshRelay.accept(Unit)
        }

        // Listen to clicks
        retryButton.setOnClickListener {
            retryRelay.accept(Unit)
        }
    }

    override fun showLoading() {
        // Pull-to-refresh is disabled while loading so the user can't start a second load over it.
        swipeRefresh.isEnabled = false
        // Child 0 is the loading view; child 1 holds the list and child 2 the error screen.
        viewFlipper.displayedChild = 0
        loadingView.fadeIn(reset = true)
    }

    /**
     * "Pull to refresh" actions emitted by the user.
     */
    override fun refreshEvents(): Observable<Unit> = refreshRelay

    /**
     * Click actions emitted by the user.
     */
    override fun actionEvents(): Observable<Unit> = actionRelay

    override fun retryEvents(): Observable<Unit> = retryRelay

    /**
     * Shows error screen.
     */
    override fun showError() {
        // Refreshing stays possible from the error screen
        swipeRefresh.isEnabled = true

        viewFlipper.displayedChild = 2
        titleText.setText(R.string.app_list_error_text)

        // Clicks on the empty area are published as action events, so the user can act from the
        // error screen.
        emptyView.bindClick(actionRelay)
    }

    override fun isRefreshing(): Boolean {
        return swipeRefresh.isRefreshing
    }

    override fun itemSelectedEvents(): Observable<AppInfo> = itemSelectedRelay

    override fun stopRefreshing() {
        // Stop refresh animation, we're done
        swipeRefresh.isRefreshing = false
    }

    override fun hideLoading() {
        swipeRefresh.isEnabled = true
        // The flipper stays on child 0 so the loading view fades out in place; showContent()
        // switches to the list afterwards.
        viewFlipper.displayedChild = 0
        // The fade-out starts from the current alpha, unlike fadeIn, which resets it.
        loadingView.fadeOut(reset = false)
    }

    override fun showContent() {
        // Any pull-to-refresh animation that is still running is cleared when the content shows.
        swipeRefresh.isRefreshing = false
        swipeRefresh.isEnabled = true
        viewFlipper.displayedChild = 1
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshAdapter() {
        // Every row is redrawn because no finer change information reaches this method.
        adapter.notifyDataSetChanged()
    }

    override fun missingItemEvents(): Observable<Unit> = missingItemRelay

    override fun showItem(item: AppInfo?) {
        if (item != null) {
            // The app's stored icon is turned into a drawable using this context's resources.
            iconView.setImageDrawable(DrawableLoader.load(item.icon, context.resources))
            messageText.setText(item.name)
        } else {
            // No item, show the default icon and text
            iconView.setImageResource(R.drawable.ic_list_24dp)
            messageText.setText(R.string.item_list_default_text)
        }
    }

    /**
     * Shows the given apps in a dialog.
     */
    override fun showItemMenu(items: List<AppInfo>) {
        // The dialog follows the app's dark or light theme setting, not the system one.
        val dialogTheme = if (preferences.isDarkTheme()) R.style.AppTheme_DialogDark
        else R.style.AppTheme_DialogLight

        // Menu items are built from the list passed in here, and the click handler searches that
        // same list.
        BottomSheetBuilder(context, dialogTheme)
            .setMode(0)
            .setTitleColor(context.getThemeColor(R.attr.colorSubtitle))
            .setItemTint(context.getThemeColor(R.attr.colorAccent)).apply {
                // Add title
                addTitle(0, R.string.app_menu_title_text, R.drawable.ic_list_24dp)

                // Add items to menu
                items.forEach { app ->
                    addItem(app.id, app.name, app.icon.let {
                        DrawableLoader.load(it, context.resources)
                    })
                }
            }.setOnItemClickListener { menu ->
                selectItem(items, menu)
            }.build().show()
    }

    /**
     * Looks for the app with the selected menu item's ID.
     */
    private fun selectItem(items: List<AppInfo>, item: MenuItem) {
        // Find the app that has the clicked menu item's ID
        val selected = items.firstOrNull {
            // Menu items are added with each app's id as the item id, so matching on id maps the
            // click back to its app; the first app wins if two share an id.
            it.id == item.itemId
        }

        if (selected != null) {
            itemSelectedRelay.accept(selected)
        } else {
            // Something went wrong!?
            missingItemRelay.accept(Unit)
        }
    }
}
