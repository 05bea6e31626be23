/*
 * Robolectric tests of the update feed screen, opened through Home's menu entry, against
 * StandInServer seeded with two feed entries. setUp runs RxJava's io work on the calling thread
 * and seeds the feed. start opens Home, picks the feed entry and builds the feed activity from the
 * intent Home started. rows and titles read the RecyclerView's laid-out children, so assertions
 * see what is on screen. pick taps a row to open its MenuSheetDialog, then taps one entry of the
 * sheet's grid, idling the main looper after each tap so the sheet and its result appear.
 */
package com.mirorix.appsend.screen.feedlist

import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bottomsheet.MenuSheetDialog
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.details.AppDetailsActivity
import com.mirorix.appsend.screen.home.HomeActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.time.Duration

/** The updates feed from Home against the stand-in's entries (Chess, then Notes: newest first). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class FeedListActivityTest {

    /**
     * One shared server instance; the seed, failNext and requests calls in both tests all go to
     * it.
     */
    private val server = StandInServer.shared()

    @Before
    fun setUp() {
        // Trampoline makes work scheduled on the io scheduler run at once on the calling thread,
        // so server results are ready when the looper is idled; tearDown undoes this.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val user = """{"user_id": 7, "name": "Ann", "user_icon": {"color": "#FF3F51B5", "svg": "<svg xmlns='http://www.w3.org/2000/svg' viewBox='0 0 1 1'/>", "names": {}}}"""
        // Notes is seeded before Chess, yet the assertions expect Chess first, so the order on
        // screen is not the seed order.
        server.seed("""{"update_feed": [${listOf("Notes", "Chess").joinToString { app ->
            """{"createdAt": 0, "user": $user, "publisher": $user, "labels": ["${app.lowercase()}"], "title": "$app", "version": "2.0",
               "size": 1024, "packageName": "org.example.${app.lowercase()}", "url": "https://example.org/${app.lowercase()}"}"""
        }}]}""")
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Advances the main looper by two seconds, so tasks posted with delays up to that long also
     * run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Home's menu entry only records the intent to start the feed; the feed activity is then built
     * from that recorded intent.
     */
    private fun start(): FeedListActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.onOptionsItemSelected(RoboMenuItem(R.id.home_feed_list))
        return Robolectric.buildActivity(FeedListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get().also { idle() }
    }

    /**
     * Only the children the RecyclerView has attached are returned, in on-screen order.
     */
    private fun rows(activity: FeedListActivity) = activity.findViewById<RecyclerView>(R.id.recyclerView).let { list -> (0 until list.childCount).map(list::getChildAt) }

    private fun titles(activity: FeedListActivity) = rows(activity).map { it.findViewById<TextView>(R.id.title).text.toString() }

    /** Opens the menu of the row at [row] and picks its entry [entry]. */
    private fun pick(activity: FeedListActivity, row: Int, entry: Int) {
        // Tapping a row opens its sheet, which is then taken as the latest dialog.
        rows(activity)[row].performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MenuSheetDialog).findViewById<GridLayout>(R.id.bottom_sheet_items)!!.getChildAt(entry).performClick()
        idle()
    }

    /**
     * Searches depth-first for the first EditText under view and returns null when there is none;
     * this finds the reply dialog's input without knowing its id.
     */
    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    @Test
    fun listsTheEntriesSearchesAndTheMenusActionsReachTheirResults() {
        val activity = start()
        // Each entry yields two rows, the user's name and then the app title.
        assertEquals(listOf("Ann", "Chess", "Ann", "Notes"), titles(activity))

        // Entry 1 of the Chess row puts that entry's url on the clipboard.
        pick(activity, 1, 1)
        assertEquals("https://example.org/chess", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        // Entry 7 of row 0, the user row of the Chess entry, starts AppDetailsActivity for the
        // Chess package.
        pick(activity, 0, 7)
        assertEquals("org.example.chess", shadowOf(activity).nextStartedActivity.getStringExtra(AppDetailsActivity.EXTRA_PACKAGE_NAME))
        // Entry 4 of the Notes row opens an AlertDialog for a reply; its positive button sends the
        // typed text.
        pick(activity, 3, 4)
        val reply = ShadowDialog.getLatestDialog() as AlertDialog
        editText(reply.window!!.decorView)!!.setText("Nice")
        reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The reply goes out as a JSON body with a single text field, on the feed entry's replies
        // path.
        assertEquals("""{"text":"Nice"}""", String(server.requests().last().body))
        assertEquals("/updates/feed/1/replies", server.requests().last().path)
        // Entry 5 of the Chess row adds a second Chess entry, which shows up ahead of Notes.
        pick(activity, 1, 5)
        assertEquals(listOf("Ann", "Chess", "Ann", "Chess", "Ann", "Notes"), titles(activity))

        (activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search).actionView as SearchView).setQuery("note", true)
        idle()
        // Submitting the query "note" leaves only the Notes entry's two rows.
        assertEquals(listOf("Ann", "Notes"), titles(activity))
    }

    @Test
    fun aFailedRefreshShowsTheErrorAndATapRetries() {
        val activity = start()
        // Only the next request fails, with status 500, so the refresh below ends in the error
        // state.
        server.failNext(1, 500)
        // Reflection reads SwipeRefreshLayout's private listener, so onRefresh can be called as a
        // swipe would call it, without a touch gesture.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(activity.findViewById(R.id.refreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
        // Flipper child 2 is the error view.
        assertEquals(2, activity.findViewById<ViewFlipper>(R.id.flipper).displayedChild)
        // Tapping the error view retries; with no failure queued, the flipper shows child 1 and
        // the four rows return.
        activity.findViewById<View>(R.id.errorView).performClick()
        idle()
        assertEquals(1, activity.findViewById<ViewFlipper>(R.id.flipper).displayedChild)
        assertEquals(4, rows(activity).size)
    }
}
