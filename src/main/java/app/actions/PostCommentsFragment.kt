/*
 * Shows one user's feed in a RecyclerView and carries out what its presenter asks. onCreate builds
 * the graph from the arguments and any state saved under STATE, then registers the fragment as
 * commentsView's listener. onViewCreated finds the views and attaches the adapter and scroll
 * listener, and only then hands the fragment to the presenter. The presenter reads back clicks,
 * retry clicks and first-visible positions from three relays and answers through the show, notify
 * and open methods below.
 */
package app.actions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.Router
import app.feed.factory.FeedComponent
import app.list.ItemList
import app.list.adapter.AdapterPresenter
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter
import app.share.ShareItem
import com.jakewharton.rxrelay3.PublishRelay
import com.mirorix.appsend.screen.details.AppDetailsActivity
import com.mirorix.appsend.screen.feed.FeedActivity
import com.mirorix.appsend.screen.settings.SettingsActivity
import io.reactivex.rxjava3.core.Observable

/**
 * One user's feed (arguments user_id, post_id, with_toolbar as PostCommentsFragmentFactory writes
 * them): the list the presenter (commentsView) drives through ListView, and the places its router
 * opens.
 */
class PostCommentsFragment : Fragment(), ListView, CommentsView.CommentsViewListener {

    /**
     * FeedComponent.inject sets these in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var readinessCheck: ReadinessCheck
    lateinit var adapterPresenter: AdapterPresenter
    lateinit var navigator: Router
    lateinit var itemBinder: Binder
    lateinit var commentsView: CommentsView

    /**
     * PublishRelays keep nothing, so a click or scroll that comes while the presenter is not
     * subscribed is dropped.
     */
    private val backClicks = PublishRelay.create<Unit>()
    private val retryClicks = PublishRelay.create<Unit>()
    private val positions = PublishRelay.create<Int>()

    /**
     * These are found in onViewCreated, so the show and notify methods only work from then until
     * the view is torn down.
     */
    private lateinit var list: RecyclerView
    private lateinit var progress: View
    private lateinit var empty: View
    private lateinit var error: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        // On first creation savedInstanceState is null and the component gets no state; after
        // recreation it gets the bundle that onSaveInstanceState stored.
        FeedComponent(
            requireActivity(),
            arguments.getInt("user_id"),
            arguments.getInt("post_id"),
            arguments.getBoolean("with_toolbar"),
            savedInstanceState?.getBundle(STATE)
        ).inject(this)
        // This must follow inject, because commentsView is unset until then.
        commentsView.setListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_post_comments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar: Toolbar = view.findViewById(R.id.comments_toolbar)
        // When with_toolbar is false the toolbar is hidden, so no back clicks reach refreshItems.
        toolbar.isVisible = requireArguments().getBoolean("with_toolbar")
        toolbar.setNavigationOnClickListener { backClicks.accept(Unit) }
        view.findViewById<View>(R.id.comments_retry).setOnClickListener { retryClicks.accept(Unit) }
        progress = view.findViewById(R.id.comments_progress)
        empty = view.findViewById(R.id.comments_empty)
        error = view.findViewById(R.id.comments_error)
        list = view.findViewById(R.id.comments_list)
        val layoutManager = LinearLayoutManager(requireContext())
        list.layoutManager = layoutManager
        list.adapter = ItemAdapter(adapterPresenter, itemBinder)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This fires on every scroll step, so the same position can be sent many times;
                // with no rows the manager gives RecyclerView.NO_POSITION, which is -1.
                positions.accept(layoutManager.findFirstVisibleItemPosition())
            }
        })
        // This comes last, so every view and the adapter already exist when the presenter first
        // calls back.
        commentsView.setViewModel(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(STATE, commentsView.savedState)
    }

    // The presenter's onStart drops the view and its subscriptions, refresh drops the router.
    override fun onDestroyView() {
        // This runs before super.onDestroyView, while the views are still attached.
        commentsView.onStart()
        super.onDestroyView()
    }

    override fun onDestroy() {
        commentsView.refresh()
        super.onDestroy()
    }

    override fun positionChanges(): Observable<Int> = positions

    /**
     * The toolbar's navigation clicks feed refreshItems, and the retry button feeds reloadItems.
     */
    override fun refreshItems(): Observable<Unit> = backClicks

    override fun reloadItems(): Observable<Unit> = retryClicks

    /**
     * The list and the empty view keep whatever visibility the last call gave them.
     */
    override fun showLoading() {
        progress.isVisible = true
        error.isVisible = false
    }

    // After a load: the list, without the progress or an error.
    override fun showEmpty() {
        progress.isVisible = false
        error.isVisible = false
        empty.isVisible = false
        list.isVisible = true
    }

    // Called when the loaded list has no rows.
    override fun showContent() {
        // Only the empty view changes here; the list keeps the visibility an earlier call set.
        empty.isVisible = true
    }

    // The load failed: the error with its retry button.
    override fun hideLoading() {
        progress.isVisible = false
        empty.isVisible = false
        list.isVisible = false
        error.isVisible = true
    }

    // The whole list changed.
    override fun showError() {
        list.adapter?.notifyDataSetChanged()
    }

    override fun insertRange(start: Int, count: Int) {
        // start and count are adapter positions; as RecyclerView requires, the rows must already
        // be in the data when this is called.
        list.adapter?.notifyItemRangeInserted(start, count)
    }

    override fun removeRange(start: Int, count: Int) {
        list.adapter?.notifyItemRangeRemoved(start, count)
    }

    // Scrolls to the entry asked for.
    override fun removeItem(position: Int) {
        // A negative position such as -1 does nothing.
        if (position >= 0) list.scrollToPosition(position)
    }

    override fun scrollToTop() {
        list.scrollToPosition(0)
    }

    override fun clearItems() {
        // The adapter is built over adapterPresenter, so the items are replaced before the adapter
        // is told.
        adapterPresenter.setItems(ItemList(emptyList()))
        list.adapter?.notifyDataSetChanged()
    }

    // The delete failed.
    override fun onRetry() {
        Toast.makeText(requireContext(), R.string.feed_delete_failed, Toast.LENGTH_SHORT).show()
    }

    // A row's action menu.
    override fun setItems(items: List<ActionItem>) {
        // readinessCheck.isReady picks the dark menu style, otherwise the light one.
        val theme = if (readinessCheck.isReady) R.style.FeedMenu_Dark else R.style.FeedMenu_Light
        // which is the tapped title's index, and the titles keep the order of items, so
        // items[which] is the chosen entry.
        AlertDialog.Builder(requireContext(), theme)
            .setItems(items.map { it.title }.toTypedArray()) { _, which -> items[which].onClick() }
            .show()
    }

    // Opens the user's feed.
    override fun onItemRemoved(position: Int) {
        // The position argument is passed on as the user_id extra.
        navigator.open(FeedActivity::class.java, bundleOf("user_id" to position))
    }

    // Shows the picture tapped.
    override fun onItemsAdded(items: List<ShareItem>, start: Int) {
        // start indexes items; startActivity throws ActivityNotFoundException when no app handles
        // the uri.
        startActivity(Intent(Intent.ACTION_VIEW, items[start].uri))
    }

    override fun onLoadEnd() {
        navigator.open(SettingsActivity::class.java)
    }

    override fun onLoadStart() {
        // The press goes through the dispatcher, so registered back callbacks run before the
        // activity's default handling.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    // Opens the app's page: title is its package, message its label.
    override fun onMessage(title: String, message: String?, isPrimary: Boolean) {
        navigator.open(AppDetailsActivity::class.java, bundleOf(
            AppDetailsActivity.EXTRA_PACKAGE_NAME to title,
            AppDetailsActivity.EXTRA_LABEL to message
        ))
    }

    private companion object {
        /**
         * The same key is used to save the presenter's state and to read it back.
         */
        const val STATE = "comments"
    }
}
