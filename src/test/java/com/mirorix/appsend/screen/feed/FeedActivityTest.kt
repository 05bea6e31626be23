package com.mirorix.appsend.screen.feed

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.actions.PostCommentsFragmentFactory
import app.info.Settings
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.details.AppDetailsActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/** The user feed against the stand-in server; a tall screen lays every row out (and binds it). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class FeedActivityTest {

    private val server = StandInServer.shared()

    @Before
    fun ioOnTheTestThread() {
        // Io work runs on the test thread, so a load ends within the call that starts it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    /**
     * Author JSON with a plain square SVG icon and an empty names object.
     */
    private fun user(id: Int, name: String) = """{"user_id": $id, "name": "$name", "user_icon": {"color": "#FF8800",
        "svg": "<svg xmlns='http://www.w3.org/2000/svg' viewBox='0 0 2 2'><rect width='2' height='2'/></svg>", "names": {}}}"""

    private fun seed(vararg posts: String) =
        server.seed("""{"authors": [${user(7, "Ada")}, ${user(9, "Bob")}], "posts": [${posts.joinToString()}]}""")

    /**
     * A text post by user (7 by default) reading "Post n", carrying the delete permission.
     */
    private fun text(n: Int, user: Int = 7) = """{"user_id": $user, "type": "text", "text": "Post $n", "permissions": ["delete"]}"""

    private fun idle() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

    private fun open(user: Int): ActivityController<FeedActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedActivity::class.java).putExtra("user_id", user)
        return Robolectric.buildActivity(FeedActivity::class.java, intent).setup().also { idle() }
    }

    private fun list(activity: Activity): RecyclerView = activity.findViewById(R.id.comments_list)

    private fun shown(activity: Activity, id: Int) = activity.findViewById<View>(id).isShown

    /**
     * Collects texts depth first in child order. A hidden view adds nothing, and neither does
     * anything below it, so hidden parts of a row never count as present.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsEachKindOfTheUsersEntriesAndTheirActions() {
        val picture = """[{"url": "${server.url()}files/1"}]"""
        seed(
            """{"user_id": 7, "type": "app", "appId": "org.example.notes", "packageName": "org.example.notes", "verName": "1.2", "title": "Notes", "text": "Takes notes", "images": $picture}""",
            text(2),
            """{"user_id": 7, "type": "image", "text": "Sunset", "images": $picture}""",
            """{"user_id": 7, "type": "video", "title": "Trailer", "url": "http://video.example/1.mp4"}""",
            """{"user_id": 9, "type": "text", "text": "Not Ada's"}""",
            """{"user_id": 7, "type": "link", "appId": "org.example.chess", "title": "Chess", "text": "Play chess"}"""
        )
        // User 7's feed has five rows, because the post by user 9 is left out: 0 app, 1 text, 2
        // image, 3 video, 4 link.
        val activity = open(7).get()
        val rows = texts(list(activity))
        for (expected in listOf("Ada", "Notes", "1.2", "Takes notes", "Post 2", "Sunset", "Trailer",
                "Chess", "org.example.chess", "Play chess")) {
            assertTrue("$expected in $rows", expected in rows)
        }
        // User 9's post stays out. The app row shows its title and version but not its package,
        // while the link row does show its app id.
        assertTrue("Not Ada's" !in rows && "org.example.notes" !in rows)

        // Tapping the text row opens its author's own feed, user 7.
        list(activity).getChildAt(1).performClick()
        val user = shadowOf(activity).nextStartedActivity
        assertEquals(FeedActivity::class.java.name, user.component!!.className)
        assertEquals(7, user.getIntExtra("user_id", 0))
        // findViewHolderForAdapterPosition reaches the app row's nested screenshot list. Its first
        // picture opens the image URL.
        list(activity).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.recyclerScreenshots).getChildAt(0).performClick()
        assertEquals("${server.url()}files/1", shadowOf(activity).nextStartedActivity.dataString)
        list(activity).getChildAt(3).performClick()
        assertEquals("http://video.example/1.mp4", shadowOf(activity).nextStartedActivity.dataString)
        // Row 4 is the link post. Its button opens the app page with the app id and title as
        // extras.
        list(activity).getChildAt(4).findViewById<View>(R.id.action_button).performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(AppDetailsActivity::class.java.name, page.component!!.className)
        assertEquals("org.example.chess", page.getStringExtra(AppDetailsActivity.EXTRA_PACKAGE_NAME))
        assertEquals("Chess", page.getStringExtra(AppDetailsActivity.EXTRA_LABEL))
    }

    @Test
    fun pagesBeforeAndAfterTheEntryAskedFor() {
        // Posts 1 to 25, all by user 7.
        seed(*Array(25) { text(it + 1) })
        val activity = open(7).get()
        // Puts the comments fragment for post 13 into the container. commitNow attaches it at
        // once, so the following idle runs its loads.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.comments_container, PostCommentsFragmentFactory.newInstanceForPost(7, 13, true))
            .commitNow()
        idle()
        val adapter = list(activity).adapter!!
        // Loading around post 13 fills both sides, so the adapter ends with ids 1 to 25 in order.
        assertEquals((1L..25L).toList(), (0 until adapter.itemCount).map(adapter::getItemId))
        val directions = server.requests().map { it.query("direction") }
        assertTrue(directions.toString(), directions.containsAll(listOf("both", "before", "after")))
    }

    @Test
    fun theRowMenuDeletesTheEntryOnTheServer() {
        seed(text(1), text(2))
        val activity = open(7).get()
        // imageMore opens the row menu, and item 0 is tapped.
        list(activity).getChildAt(0).findViewById<View>(R.id.imageMore).performClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        menu.listView.performItemClick(null, 0, 0)
        idle()
        // Post 1 is gone from the server's posts store as well as from the list.
        assertNull(server.store("posts").get(1))
        assertEquals(1, list(activity).adapter!!.itemCount)
        assertEquals(listOf("Post 2"), texts(list(activity)).filter { it.startsWith("Post") })
    }

    @Test
    fun emptyFeedsShowTheEmptyStateAndAFailureTheErrorUntilRetried() {
        seed(text(1))
        // User 9 has no posts, and user 5 is not an author at all. Both show the empty state.
        assertTrue(shown(open(9).get(), R.id.comments_empty))
        assertTrue(shown(open(5).get(), R.id.comments_empty))

        // Makes the next load fail with status 500, so user 7's feed shows the error.
        server.failNext(1, 500)
        val controller = open(7)
        assertTrue(shown(controller.get(), R.id.comments_error))
        val asked = server.requests().size
        // Recreating keeps the error shown without asking the server again, so the request count
        // stays the same.
        controller.recreate()
        idle()
        assertTrue(shown(controller.get(), R.id.comments_error))
        assertEquals(asked, server.requests().size)

        controller.get().findViewById<View>(R.id.comments_retry).performClick()
        idle()
        assertTrue(!shown(controller.get(), R.id.comments_error))
        assertEquals(listOf("Post 1"), texts(list(controller.get())).filter { it.startsWith("Post") })
    }

    @Test
    fun followsTheDarkThemeSetting() {
        // The saved setting alone decides the new screen's night mode.
        Settings(RuntimeEnvironment.getApplication()).isDarkTheme = true
        seed()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, open(9).get().delegate.localNightMode)
    }

    @Test
    fun refusesToStartWithoutAUser() {
        // Without the user_id extra, the screen throws during setup.
        assertThrows(IllegalArgumentException::class.java) {
            Robolectric.buildActivity(FeedActivity::class.java).setup()
        }
    }
}
