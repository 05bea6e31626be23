/*
 * Checks the updates screen over packages installed in Robolectric's package manager, compared
 * with versions seeded on the shared server, whose download link serves bytes posted in setUp. The
 * tests start downloads and follow them through their states into install intents. They also retry
 * a failed download, uninstall through an activity result that triggers a reload, and switch the
 * display mode from the options menu. Rows are read by adapter position: each update contributes
 * an app row followed by its controls row.
 */
package com.mirorix.appsend.screen.updates

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.MenuSheetDialog
import app.controls.screen.ModePreferences
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.details.AppDetailsActivity
import com.mirorix.appsend.screen.home.HomeActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.io.File
import java.time.Duration

/**
 * Updates over Robolectric's package manager holding Notes (version 1) and Chess (version 3); the
 * stand-in has Notes 2 (its APK in its files) and Chess 3. Each update is an app row above its
 * controls row.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatesActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    private val server = StandInServer.shared()

    @Before
    fun setUp() {
        // Runs Rx IO work synchronously so that looper idles deliver the results.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // FileProvider keeps each authority's folders for the process; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        for ((name, version) in listOf("org.example.notes" to 1, "org.example.chess" to 3)) {
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                longVersionCode = version.toLong()
                // The label is the part of the package name after its last dot, so rows show
                // "notes" and "chess".
                applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = name.substringAfterLast('.') }
            })
        }
        // Posts the three-byte body "APK" to the server's files. The seeded versions link to
        // files/1 with size 3, and the first test reads these bytes back from the downloaded file.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "files")
            .post("APK".toRequestBody("application/octet-stream".toMediaType())).build()).execute().close()
        // Notes version code 2 is above the installed 1, while Chess 3 equals the installed 3, so
        // with this seed only Notes counts as an update.
        server.seed("""{"apps": [
            {"appId": "org.example.notes", "title": "Notes", "versions": [{"versionName": "2.0", "versionCode": 2, "androidVersion": "5.0", "size": 3, "link": "files/1"}]},
            {"appId": "org.example.chess", "title": "Chess", "versions": [{"versionName": "3.0", "versionCode": 3, "androidVersion": "5.0", "size": 3, "link": "files/1"}]}]}""")
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Advances the main looper by two seconds, running tasks due in that span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun start(): UpdatesActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.openUpdates()
        return Robolectric.buildActivity(UpdatesActivity::class.java, shadowOf(home).nextStartedActivity).setup().get().also { idle() }
    }

    /**
     * The index is over attached children, which match adapter positions here because the list is
     * short.
     */
    private fun row(activity: Activity, index: Int) = activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(index)

    private fun count(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    @Test
    fun listsTheNewerVersionsAndUpdatesDownloadOneAtATimeAndInstall() {
        // Gives Chess a version 4 above the installed 3. The count below shows two updates, Notes
        // at rows 0 and 1 and Chess at rows 2 and 3.
        server.seed("""{"apps": [{"appId": "org.example.chess", "title": "Chess",
            "versions": [{"versionName": "3.0", "versionCode": 3}, {"versionName": "4.0", "versionCode": 4, "androidVersion": "5.0", "size": 2048, "link": "files/1"}]}]}""")
        val activity = start()
        assertEquals(4, count(activity))
        // Row 2 is Chess's app row: label, version code 4, and 2048 bytes shown as "2.0 KB".
        assertEquals(listOf("chess 4 2.0 KB"), listOf(row(activity, 2)).map {
            listOf(R.id.title, R.id.version, R.id.size).joinToString(" ") { id -> it.findViewById<TextView>(id).text }
        })
        // Tapping tertiaryView on each controls row queues that app's download, Notes first.
        for (controls in listOf(row(activity, 1), row(activity, 3))) {
            assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.tertiaryView, R.id.actionView).map { controls.findViewById<View>(it).visibility })
            controls.findViewById<View>(R.id.tertiaryView).performClick()
        }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Measuring and laying out the list again rebinds its rows, so the status texts show the
        // queue before the looper runs any download.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        // Downloads run one at a time: the first tapped is downloading and the second waits as
        // queued.
        assertEquals(listOf("notes Downloading", "chess Queued"), listOf(0, 2).map {
            row(activity, it).findViewById<TextView>(R.id.title).text.toString() + " " + row(activity, it).findViewById<TextView>(R.id.status_text).text
        })
        idle()
        // Idling finishes both downloads. Each one ends in an ACTION_INSTALL_PACKAGE intent whose
        // last path segment is the package name plus ".apk"; the names are sorted, so their order
        // does not matter.
        assertEquals(listOf("org.example.chess.apk", "org.example.notes.apk"), (0..1).map {
            shadowOf(activity).nextStartedActivity.also { assertEquals(Intent.ACTION_INSTALL_PACKAGE, it.action) }.data!!.lastPathSegment
        }.sorted())
        // The download is written to the cache's updates folder and holds exactly the bytes posted
        // in setUp.
        assertEquals("APK", File(context.cacheDir, "updates/org.example.notes.apk").readText())
        assertEquals(4, count(activity))
        // actionView on Notes's controls row opens AppDetailsActivity with the label "notes".
        row(activity, 1).findViewById<View>(R.id.actionView).performClick()
        assertEquals("notes", shadowOf(activity).nextStartedActivity.getStringExtra(AppDetailsActivity.EXTRA_LABEL))
    }

    @Test
    fun aFailedDownloadIsRetriedUninstallReloadsOnItsResultAndTheModeMenuSwitchesTheMode() {
        val activity = start()
        // With the default seed only Notes is listed, and this single failure makes its download
        // show "Failed".
        server.failNext(1, 500)
        row(activity, 1).findViewById<View>(R.id.tertiaryView).performClick()
        idle()
        assertEquals("Failed", row(activity, 0).findViewById<TextView>(R.id.status_text).text.toString())
        // The row's action retries the download, which now succeeds into an install intent.
        row(activity, 0).findViewById<View>(R.id.action).performClick()
        idle()
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(activity).nextStartedActivity.action)

        // statusView starts an uninstall for a result, addressed to the package URI of Notes.
        row(activity, 1).findViewById<View>(R.id.statusView).performClick()
        val uninstall = shadowOf(activity).nextStartedActivityForResult
        assertEquals("package:org.example.notes", uninstall.intent.dataString)
        // The package is deleted before the result is delivered, so the reload it triggers finds
        // no update: zero rows and flipper child 2.
        shadowOf(context.packageManager).deletePackage("org.example.notes")
        shadowOf(activity).receiveResult(uninstall.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(0, count(activity))
        assertEquals(2, activity.findViewById<android.widget.ViewFlipper>(R.id.viewFlipper).displayedChild)

        // The mode item opens a MenuSheetDialog, and its child 0 turns title mode on in
        // ModePreferences.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.updates_mode))
        (ShadowDialog.getLatestDialog() as MenuSheetDialog).findViewById<GridLayout>(R.id.bottom_sheet_items)!!.getChildAt(0).performClick()
        assertTrue(ModePreferences(activity).isModeTitleEnabled())
    }
}
