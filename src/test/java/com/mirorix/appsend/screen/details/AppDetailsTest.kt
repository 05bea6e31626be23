package com.mirorix.appsend.screen.details

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.home.HomeActivity
import com.mirorix.appsend.screen.rate.RateActivity
import com.mirorix.appsend.screen.ratings.RatingsActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.widget.GridLayout
import app.bottomsheet.MenuSheetDialog
import java.io.File
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

/** The app page, rate and ratings screens against the stand-in server, opened from Home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class AppDetailsTest {

    /**
     * seed and store add to this one server. The ratings paging test below counts the rating
     * seeded in setUp together with its own 25.
     */
    private val server = StandInServer.shared()

    @Before
    fun ioOnTheTestThread() {
        // The trampoline runs io-scheduled work at once on the subscribing thread, so a load
        // finishes inside the click or lifecycle call that starts it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // FileProvider keeps each authority's folders for the process; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // This becomes files/1, the link of version 1.1 (code 2). Version 1.0 links files/2, which
        // stays missing until a test stores a second APK, so its download fails at first.
        store("APK 2")
        // One app with two versions and two screenshots, plus one rating. Texts asserted below,
        // such as "1.1 (2)" and "2 versions", come from these values.
        server.seed(
            """{"apps": [{"appId": "org.example.notes", "title": "Notes", "rating": 4.5, "description": "Plain notes.",
            "whatsNew": "Faster search.", "sourceUrl": "https://example.org/notes",
            "screenshots": [{"original": "file:///shots/1.png", "preview": "file:///shots/1s.png", "width": 9, "height": 16},
                            {"original": "file:///shots/2.png", "preview": "file:///shots/2s.png", "width": 9, "height": 16}],
            "versions": [{"versionName": "1.0", "versionCode": 1, "uploadDate": 1700000000000, "checksum": "c1", "link": "files/2"},
                         {"versionName": "1.1", "versionCode": 2, "uploadDate": 1710000000000, "checksum": "c2", "link": "files/1"}]}],
            "ratings": [{"appId": "org.example.notes", "score": 5, "text": "Love it", "time": 1700000000000, "user_id": 7, "name": "Ada"}]}"""
        )
    }

    /** Stores [apk] in the stand-in's files (files/1, files/2... in order). */
    private fun store(apk: String) = OkHttpClient().newCall(Request.Builder().url(server.url() + "files")
        .post(apk.toRequestBody("application/octet-stream".toMediaType())).build()).execute().close()

    @After
    fun resetRx() {
        // Puts the default schedulers back so the trampoline does not carry over into other test
        // classes.
        RxJavaPlugins.reset()
    }

    /**
     * Main-thread work posted by the screens runs only when the test drives the looper, as here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

    /** Runs the main looper until [done], at most 5 s. */
    private fun await(done: () -> Boolean) {
        // Up to 200 rounds of idle, check and a 25 ms sleep, which bounds the wait at about 5 s
        // (200 × 25 ms). On timeout the loop ends quietly, so the caller's next assertion is what
        // fails.
        for (i in 0 until 200) {
            idle()
            if (done()) break
            Thread.sleep(25)
        }
        // One more pass runs whatever was posted after the last check.
        idle()
    }

    /** Until the screen's progress bar is gone again. */
    private fun loaded(activity: Activity) = await {
        // mapNotNull drops the ids the current layout lacks, so one helper serves all four
        // screens. With none present, all is true on the empty list and the wait ends at once.
        listOf(R.id.home_progress, R.id.details_progress, R.id.ratings_progress, R.id.rate_progress)
            .mapNotNull { activity.findViewById<View>(it) }.all { it.visibility != View.VISIBLE }
    }

    /**
     * setup takes the activity through create, start, resume and visible before the wait for its
     * first load.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { loaded(it.get()) }

    /** Home, then a tap on its first app. */
    private fun details(): ActivityController<AppDetailsActivity> {
        val home = start(HomeActivity::class.java, Intent()).get()
        // The first row is the only seeded app. The click only records an intent, which next then
        // hands to a new AppDetailsActivity.
        home.findViewById<RecyclerView>(R.id.home_list).getChildAt(0).performClick()
        return start(AppDetailsActivity::class.java, next(home))
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Takes the intent off the shadow's queue, so each started activity is seen once. It is null
     * when nothing was started since the last call.
     */
    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity

    /** The row of the list that holds the view [id]. */
    private fun row(activity: Activity, list: Int, id: Int): View {
        val rows = activity.findViewById<RecyclerView>(list)
        // Only laid-out children are searched, and first throws if no row holds the view.
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<View>(id) != null }
    }

    /**
     * The download of version code 2, for example, reads "POST
     * /details/org.example.notes/downloads 2". trim cuts the trailing space off a request without
     * versionCode, leaving "GET /files/1".
     */
    private fun requests() = server.requests().map { "${it.method} ${it.path} ${it.query("versionCode") ?: ""}".trim() }

    /** The install intent started last: the APK's name and its bytes. */
    private fun installed(activity: Activity): String {
        val install = next(activity)
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.action)
        // The install URI's last segment names the file the screen wrote under cacheDir/updates,
        // such as org.example.notes-2.apk, whose text is the stored APK body.
        val apk = File(activity.cacheDir, "updates/" + install.data!!.lastPathSegment)
        return apk.name + " " + apk.readText()
    }

    @Test
    fun homeOpensTheAppWithItsRowsAndTheirActions() {
        // Installed at code 1, below the newest code 2, so the page offers the update and its
        // button reads Download.
        val installed = PackageInfo().apply { packageName = "org.example.notes"; longVersionCode = 1 }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(installed)
        val details = details().get()
        assertEquals("Notes", details.title)
        assertEquals("Version 1.1 is available.", text(details, R.id.status_message))
        assertEquals("Plain notes.", text(details, R.id.title))
        assertEquals("1.1 (2)", text(details, R.id.version_label))
        assertEquals("2 versions", text(details, R.id.count))
        assertEquals("Download", text(details, R.id.install_button))
        val list = details.findViewById<RecyclerView>(R.id.details_list)
        // Child 2 of the page list is the what's-new row, and child 3 is the nested screenshot
        // list.
        assertEquals("Faster search.", list.getChildAt(2).findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Ada", text(details, R.id.rating_item_name))
        val shots = list.getChildAt(3) as RecyclerView
        assertEquals(2, shots.childCount)

        shots.getChildAt(1).performClick()
        // The second screenshot opens its original URL, not its preview.
        assertEquals("file:///shots/2.png", next(details).dataString)
        details.findViewById<View>(R.id.action_button).performClick()
        loaded(details)
        // The download report for code 2 is recorded before the fetch of files/1, the link of
        // version 1.1.
        assertEquals(listOf("POST /details/org.example.notes/downloads 2", "GET /files/1"), requests().takeLast(2))
        assertEquals("org.example.notes-2.apk APK 2", installed(details))
        assertEquals("Install", text(details, R.id.install_button))
        row(details, R.id.details_list, R.id.rating_item_name).performClick()
        assertEquals(RatingsActivity::class.java.name, next(details).component!!.className)
    }

    @Test
    fun downloadFetchesTheApkAndInstallsItInstallAndAVersionPickedDoTheSame() {
        val details = details().get()
        // No package is installed in this test, so the button downloads the newest version first.
        details.findViewById<View>(R.id.install_button).performClick()
        loaded(details)
        assertEquals("Version 1.1 is downloaded.", text(details, R.id.status_message))
        assertEquals("org.example.notes-2.apk APK 2", installed(details))
        assertEquals("Install", text(details, R.id.install_button))
        // Counts the requests so far. A second tap on Install, with the APK already downloaded,
        // only reloads the details and fetches no file.
        val asked = requests().size
        details.findViewById<View>(R.id.install_button).performClick()
        loaded(details)
        assertEquals("org.example.notes-2.apk APK 2", installed(details))
        assertEquals(listOf("GET /details/org.example.notes"), requests().drop(asked))

        details.findViewById<View>(R.id.tertiary_btn).performClick()
        // Item 1 of the version picker is 1.0 (code 1).
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("1.0 (1)", dialog.listView.adapter.getItem(1))
        dialog.listView.performItemClick(null, 1, 1)
        loaded(details)
        // Version 1.0's link is files/2, which is not stored yet, so this fetch fails. The error
        // shows, no install starts and no APK file stays behind.
        assertEquals(listOf("POST /details/org.example.notes/downloads 1", "GET /files/2"), requests().takeLast(2))
        assertEquals("This app could not be loaded.", text(details, R.id.status_message))
        assertEquals(null, next(details))
        assertEquals(false, File(details.cacheDir, "updates/org.example.notes-1.apk").exists())
        // Now files/2 exists, and the action button retries the same version.
        store("APK 1")
        details.findViewById<View>(R.id.action_button).performClick()
        loaded(details)
        assertEquals("Version 1.0 is downloaded.", text(details, R.id.status_message))
        details.findViewById<View>(R.id.install_button).performClick()
        loaded(details)
        assertEquals("org.example.notes-1.apk APK 1", installed(details))
    }

    @Test
    fun aRatingSentShowsOnceOnTheAppAndInTheRatingsWhereItCanBeDeleted() {
        val page = details()
        val details = page.get()
        details.findViewById<View>(R.id.secondary_btn).performClick()
        // secondary_btn starts the rate screen. The send click finishes that screen, which await
        // waits for.
        val rate = start(RateActivity::class.java, next(details)).get()
        rate.findViewById<RatingBar>(R.id.rate_stars).rating = 4f
        rate.findViewById<EditText>(R.id.rate_text).setText("Good")
        rate.findViewById<CheckBox>(R.id.rate_recommend).isChecked = true
        rate.findViewById<View>(R.id.rate_send).performClick()
        await { rate.isFinishing }
        assertTrue(rate.isFinishing)

        // Taking the page through stop and back makes it load again. The new rating then fills the
        // page's own-rating views, while the seeded rating still fills the ratings row.
        page.pause().stop().restart().start().resume()
        loaded(details)
        assertEquals("Good", text(details, R.id.text))
        assertEquals(4f, details.findViewById<RatingBar>(R.id.rating).rating)
        assertEquals("Ada", text(details, R.id.rating_item_name))
        row(details, R.id.details_list, R.id.rating_item_name).performClick()
        val ratings = start(RatingsActivity::class.java, next(details)).get()
        val list = ratings.findViewById<RecyclerView>(R.id.ratings_list)
        // Two ratings: the new one first, with its menu button shown, and the seeded one, whose
        // menu button is gone.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Good", list.getChildAt(0).findViewById<TextView>(R.id.rating_text).text.toString())
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.menu_button).visibility)
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.menu_button).visibility)

        // Tapping the own rating reopens the rate screen filled with what was sent.
        list.getChildAt(0).performClick()
        val rateAgain = start(RateActivity::class.java, next(ratings)).get()
        assertTrue(rateAgain.findViewById<CheckBox>(R.id.rate_recommend).isChecked)
        assertEquals("Good", text(rateAgain, R.id.rate_text))
        list.getChildAt(0).findViewById<View>(R.id.menu_button).performClick()
        val menu = (ShadowDialog.getLatestDialog() as MenuSheetDialog).findViewById<GridLayout>(R.id.bottom_sheet_items)!!
        assertEquals("Delete", (menu.getChildAt(1) as TextView).text.toString())
        menu.getChildAt(1).performClick()
        // Advances the main looper clock by 2 s, so tasks posted with a delay after the Delete tap
        // get to run before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        await { list.adapter!!.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        // Only the rating seeded in setUp is left in the server's store.
        assertEquals(listOf("Love it"), server.store("ratings").page(0, 10).map { it.get("text").asString })
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp")
    fun theRatingsListPagesAndFiltersByStars() {
        // Adds 25 ratings with score it % 5 + 1, so time 4 gets 5. With the score-5 rating from
        // setUp that is 26 in all. Six of them have five stars: times 4, 9, 14, 19 and 24 plus the
        // seeded one.
        server.seed("""{"ratings": [${(1..25).joinToString { """{"appId": "org.example.notes", "score": ${it % 5 + 1}, "time": $it}""" }}]}""")
        val home = start(HomeActivity::class.java, Intent()).get()
        home.openRatings()
        val ratings = start(RatingsActivity::class.java, next(home)).get()
        val list = ratings.findViewById<RecyclerView>(R.id.ratings_list)
        // The first page holds 20. Scrolling to the last loaded row fetches the other 6.
        assertEquals(20, list.adapter!!.itemCount)
        list.scrollToPosition(19)
        loaded(ratings)
        assertEquals(26, list.adapter!!.itemCount)

        // Menu item 5 narrows the list to five stars, sent to the server as score=5.
        shadowOf(ratings).clickMenuItem(5)
        loaded(ratings)
        assertEquals(6, list.adapter!!.itemCount)
        assertTrue(server.requests().last().query("score") == "5")
    }

    @Test
    fun aMissingAppShowsTheErrorAndRetryLoadsIt() {
        // No app with this id is seeded, so the first load fails.
        val intent = Intent().putExtra(AppDetailsActivity.EXTRA_PACKAGE_NAME, "org.example.gone")
        val details = start(AppDetailsActivity::class.java, intent).get()
        assertEquals("This app could not be loaded.", text(details, R.id.status_message))
        // In the error state the page list holds a single row.
        assertEquals(1, details.findViewById<RecyclerView>(R.id.details_list).adapter!!.itemCount)

        // The seeded app has only a title and no versions. After the retry, the page list holds no
        // rows.
        server.seed("""{"apps": [{"appId": "org.example.gone", "title": "Gone", "versions": []}]}""")
        details.findViewById<View>(R.id.action_button).performClick()
        loaded(details)
        assertEquals(0, details.findViewById<RecyclerView>(R.id.details_list).adapter!!.itemCount)
    }
}
