/*
 * Exercises the search screen reached from Home against twelve seeded apps. It checks paging, the
 * query field, the row text and the tap that opens an app's page. It also checks the failure path:
 * a refresh that fails, the category menu behind the error view, and retrying with a category
 * chosen. The screen's state is read from which ViewFlipper child is displayed and from the titles
 * of the rows the RecyclerView has attached.
 */
package com.mirorix.appsend.screen.search

import android.os.Looper
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.SearchView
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
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.time.Duration

/** Search from Home against the stand-in's apps (10 a page); the screen is tall enough for a page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SearchActivityTest {

    private val server = StandInServer.shared()

    @Before
    fun setUp() {
        // Makes Rx IO work run synchronously on the caller, so an idle of the main looper delivers
        // each result.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Apps 1 to 3 are in category 1, "Games", and apps 4 to 12 are in category 2, "Tools". App
        // n has version "1.n", and every app is 2048 bytes.
        server.seed("""{"apps": [${(1..12).joinToString { n ->
            """{"appId": "org.example.app$n", "title": "App $n", "version": "1.$n", "size": 2048, "rating": 4,
               "category": {"id": ${if (n <= 3) 1 else 2}, "name": "${if (n <= 3) "Games" else "Tools"}", "icon": "ic_card"}}"""
        }}]}""")
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Advances the main looper clock by two seconds, running every task that falls due in that
     * span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun start(): SearchActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.openSearch()
        // The intent Home started is handed to SearchActivity, so the search screen starts as Home
        // would open it.
        return Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get().also { idle() }
    }

    private fun list(activity: SearchActivity) = activity.findViewById<RecyclerView>(R.id.item_list_recycler_view)

    /**
     * Only attached children are read, so this lists every result only because the tall h2000dp
     * screen lays them all out.
     */
    private fun titles(activity: SearchActivity) = list(activity).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    /**
     * In these tests, child 1 shows results and child 2 shows the error.
     */
    private fun shown(activity: SearchActivity) = activity.findViewById<ViewFlipper>(R.id.item_list_view_flipper).displayedChild

    @Test
    fun pagesTheResultsSearchesAndATapOpensTheAppsPage() {
        val activity = start()
        // All twelve rows appear. The /search requests carry no page parameter first, then page 1,
        // then page 2.
        assertEquals((1..12).map { "App $it" }, titles(activity))
        assertEquals(listOf(null, "1", "2"), server.requests().filter { it.path == "/search" }.map { it.query("page") })
        assertEquals("1.1", list(activity).getChildAt(0).findViewById<TextView>(R.id.version).text.toString())
        // 2048 bytes are shown as "2.0 KB".
        assertEquals("2.0 KB", list(activity).getChildAt(0).findViewById<TextView>(R.id.size).text.toString())

        // Passing true submits the query. "app 1" matches App 1 and App 10 to 12 but none of App 2
        // to 9, so child 1 is App 10.
        activity.findViewById<SearchView>(R.id.search_field).setQuery("app 1", true)
        idle()
        assertEquals(listOf("App 1", "App 10", "App 11", "App 12"), titles(activity))
        list(activity).getChildAt(1).performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(AppDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("org.example.app10", details.getStringExtra(AppDetailsActivity.EXTRA_PACKAGE_NAME))
        assertEquals("App 10", Robolectric.buildActivity(AppDetailsActivity::class.java, details).setup().get().also { idle() }.title)
    }

    @Test
    fun aFailedRefreshShowsTheErrorItsMenuPicksACategoryAndRetryReloads() {
        val activity = start()
        server.failNext(1, 500)
        // No public call triggers a refresh, so the listener is read from SwipeRefreshLayout's
        // private mListener field, as a swipe would reach it. This depends on the library keeping
        // that field name.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(activity.findViewById(R.id.item_list_swipe_refresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
        assertEquals(2, shown(activity))

        // Tapping the error view opens a MenuSheetDialog of categories; per the assertions below,
        // its child 1 picks Games.
        activity.findViewById<View>(R.id.item_list_empty_view).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MenuSheetDialog).findViewById<GridLayout>(R.id.bottom_sheet_items)!!.getChildAt(1).performClick()
        idle()
        assertEquals(1, shown(activity))
        assertEquals("Games", activity.findViewById<TextView>(R.id.item_list_message_text).text.toString())
        assertEquals(listOf("App 1", "App 2", "App 3"), titles(activity))

        // The first retry meets the queued failure and returns to the error child. The second
        // retry succeeds, and the Games filter still applies.
        server.failNext(1, 500)
        activity.findViewById<View>(R.id.item_list_retry_button).performClick()
        idle()
        assertEquals(2, shown(activity))
        activity.findViewById<View>(R.id.item_list_retry_button).performClick()
        idle()
        assertEquals(listOf("App 1", "App 2", "App 3"), titles(activity))
    }
}
