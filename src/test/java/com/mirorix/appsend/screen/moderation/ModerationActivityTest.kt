/*
 * Robolectric test of the moderation queue. Home hides its moderation menu entry until
 * StandInServer holds a user with role 100; the entry then opens ModerationActivity, which lists
 * the seeded queue in order. Tapping a queue row opens a MenuSheetDialog whose entry 2 reports
 * that app, removing it from the list and posting it to the reports path. The confirm button then
 * clears the rest. Each Home is built fresh and idled, so what it loads at start has arrived
 * before its menu is read.
 */
package com.mirorix.appsend.screen.moderation

import android.os.Looper
import android.widget.GridLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.MenuSheetDialog
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.home.HomeActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.time.Duration

/** The moderation queue, from Home's entry that only a moderator's account shows. */
@RunWith(RobolectricTestRunner::class)
class ModerationActivityTest {

    /**
     * One shared server, so seed and requests in the test go to the same instance.
     */
    private val server = StandInServer.shared()

    /**
     * Trampoline runs io work on the test thread; tearDown resets RxJava.
     */
    @Before
    fun setUp() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Advances the main looper by two seconds, so delayed tasks up to that long run too.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Idles after setup so whatever Home loads at start has arrived.
     */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    /** Home's menu entry for moderation, as Home makes its menu now. */
    private fun entry(home: HomeActivity) = RoboMenu(home).also { home.onCreateOptionsMenu(it) }.findItem(R.id.home_moderation)

    /**
     * Titles of the attached queue rows, in on-screen order.
     */
    private fun titles(activity: ModerationActivity) = activity.findViewById<RecyclerView>(R.id.moderation_list).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    @Test
    fun aModeratorOpensTheQueueReportsAnAppAndConfirmsTheRest() {
        // Before any user is seeded, the entry is hidden.
        assertFalse(entry(home()).isVisible)
        // One user with role 100, and a queue of Notes, Chess and Clock in that order.
        server.seed("""{"users": [{"name": "Mo", "role": 100, "icon": {"color": "#FF000000", "svg": "", "names": {}}}],
            "moderation": [${listOf("Notes", "Chess", "Clock").joinToString { """{"appId": "org.example.${it.lowercase()}", "title": "$it", "version": "1.0"}""" }}]}""")
        val home = home()
        val entry = entry(home)
        assertEquals(true, entry.isVisible)
        home.onOptionsItemSelected(entry)
        val activity = Robolectric.buildActivity(ModerationActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        assertEquals(listOf("Notes", "Chess", "Clock"), titles(activity))

        // Row 1 is Chess; entry 2 of its sheet reports it with the reason Spam.
        activity.findViewById<RecyclerView>(R.id.moderation_list).getChildAt(1).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MenuSheetDialog).findViewById<GridLayout>(R.id.bottom_sheet_items)!!.getChildAt(2).performClick()
        idle()
        assertEquals(listOf("Notes", "Clock"), titles(activity))
        // Filtering by path finds the report even if other requests followed it.
        assertEquals("""{"packageName":"org.example.chess","reason":"Spam"}""", String(server.requests().last { it.path == "/moderation/reports" }.body))

        // Confirm clears the rest of the queue.
        activity.findViewById<android.view.View>(R.id.moderation_confirm).performClick()
        idle()
        assertEquals(emptyList<String>(), titles(activity))
    }
}
