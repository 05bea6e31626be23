/*
 * Robolectric tests of the installed-apps screen opened from Home. They cover the listed user apps
 * and their badge, the sort and filter sheet, search, row actions that send intents, the
 * permissions screen, and reloading after a removal with error and retry. setUp installs three
 * packages into Robolectric's package manager, each with an APK file of a given size in the cache
 * dir and fixed install and update times, and seeds StandInServer with Notes. start opens Home,
 * has it open this screen and builds the screen from the started intent. titles keeps only the
 * three test apps, so this app's own row does not disturb the order checks.
 */
package com.mirorix.appsend.screen.installed

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.MenuSheetDialog
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.details.AppDetailsActivity
import com.mirorix.appsend.screen.home.HomeActivity
import com.mirorix.appsend.screen.permissions.PermissionsActivity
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.io.File
import java.time.Duration

/**
 * The installed-apps screen over Robolectric's package manager holding Chess and Notes (user
 * apps) and Clock (a system app), besides this app; the stand-in server has Notes. The screen is
 * tall enough for all their rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class InstalledActivityTest {

    /**
     * The application whose package manager and cache dir the installs use.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Titles of the three installed test apps; titles drops any other row, such as this app's own.
     */
    private val names = setOf("Chess", "Notes", "Clock")

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Sizes and install and update times differ per app, so the sheet's orders can be told
        // apart from name order.
        install("org.example.chess", "Chess", 100, installed = 3000, updated = 3000, permissions = arrayOf("android.permission.CAMERA", "android.permission.INTERNET"))
        install("org.example.notes", "Notes", 300, installed = 1000, updated = 5000)
        // Clock carries FLAG_SYSTEM and is not listed until the sheet entry that shows system apps
        // is picked.
        install("android.example.clock", "Clock", 500, installed = 0, updated = 0, system = true)
        // Only Notes is known to the server, and only Notes gets a badge.
        StandInServer.shared().seed("""{"apps": [{"appId": "org.example.notes", "title": "Notes", "rating": 4}]}""")
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun install(name: String, label: String, size: Int, installed: Long, updated: Long, system: Boolean = false, permissions: Array<String>? = null) {
        // The APK file holds size bytes, so the screen can read a real file length through
        // sourceDir.
        val apk = File(context.cacheDir, "$name.apk").apply { writeBytes(ByteArray(size)) }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            versionName = "1.0"
            firstInstallTime = installed
            lastUpdateTime = updated
            requestedPermissions = permissions
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                // nonLocalizedLabel supplies the label without any string resource.
                nonLocalizedLabel = label
                sourceDir = apk.path
                flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
            }
        })
    }

    /**
     * Advances the main looper by two seconds, so tasks posted with delays up to that long also
     * run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun start(): InstalledActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // openInstalled records the start intent that the screen is built from.
        home.openInstalled()
        return Robolectric.buildActivity(InstalledActivity::class.java, shadowOf(home).nextStartedActivity).setup().get().also { idle() }
    }

    /**
     * Defaults to the installed list; the permissions screen's list is read through the list
     * parameter.
     */
    private fun rows(activity: Activity, list: Int = R.id.installed_list): List<View> =
        activity.findViewById<RecyclerView>(list).let { view -> (0 until view.childCount).map(view::getChildAt) }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** The rows of the three apps, in the order shown. */
    private fun titles(activity: Activity) = rows(activity).map { text(it, R.id.titleView) }.filter { it in names }

    /**
     * Takes the first row with that title and throws NoSuchElementException when there is none.
     */
    private fun row(activity: Activity, title: String) = rows(activity).first { text(it, R.id.titleView) == title }

    /** Taps the entry at [index] of the sheet on show. */
    private fun pick(index: Int) {
        // Idles first so a sheet opened by the preceding tap is showing.
        idle()
        (ShadowDialog.getLatestDialog() as MenuSheetDialog).findViewById<GridLayout>(R.id.bottom_sheet_items)!!.getChildAt(index).performClick()
        idle()
    }

    private fun filter(activity: InstalledActivity, entry: Int) {
        // The sort menu item opens a sheet whose entries reorder or filter the list.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.installed_sort))
        pick(entry)
    }

    @Test
    fun listsTheUserAppsSortsSearchesAndShowsSystemApps() {
        val activity = start()
        // Clock is not listed yet, and Chess comes before Notes.
        assertEquals(listOf("Chess", "Notes"), titles(activity))
        // Notes, the server's app, shows the badge and the status "Updated"; Chess has no badge.
        assertEquals(View.VISIBLE, row(activity, "Notes").findViewById<View>(R.id.badgeView).visibility)
        assertEquals(View.GONE, row(activity, "Chess").findViewById<View>(R.id.badgeView).visibility)
        assertEquals("Updated", text(row(activity, "Notes"), R.id.appStatusTextView))

        filter(activity, 2)
        assertEquals(listOf("Notes", "Chess"), titles(activity))
        // Entry 6 adds the system app Clock to the list.
        filter(activity, 6)
        assertEquals(listOf("Clock", "Notes", "Chess"), titles(activity))
        // Entries 1 and 0 give reverse and forward name order, with Clock still shown.
        filter(activity, 1)
        assertEquals(listOf("Notes", "Clock", "Chess"), titles(activity))
        filter(activity, 0)
        assertEquals(listOf("Chess", "Clock", "Notes"), titles(activity))

        val search = activity.findViewById<SearchView>(R.id.installed_search)
        // The field must be expanded before setQuery; "CL" finding Clock shows that matching
        // ignores case.
        search.isIconified = false
        search.setQuery("CL", false)
        idle()
        assertEquals(listOf("Clock"), titles(activity))
        search.setQuery("nothing", false)
        idle()
        // A query that matches no app shows the empty view.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.installed_empty).visibility)
        // the close button clears the text, then closes the field
        val close = search.findViewById<View>(androidx.appcompat.R.id.search_close_btn)
        close.performClick()
        close.performClick()
        idle()
        // With the query cleared and the field closed, all three apps return in name order and the
        // empty view hides.
        assertTrue(search.isIconified)
        assertEquals(listOf("Chess", "Clock", "Notes"), titles(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.installed_empty).visibility)
    }

    @Test
    fun aRowOpensTheAppAndItsActionsSendTheirIntents() {
        // A launcher activity registered for Chess gives the open action a component to resolve.
        val launcher = ComponentName("org.example.chess", "org.example.chess.Main")
        shadowOf(context.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(context.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val activity = start()
        // Tapping a row starts AppDetailsActivity with the package name and label extras.
        row(activity, "Chess").performClick()
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(AppDetailsActivity::class.java.name, it.component!!.className)
            assertEquals("org.example.chess", it.getStringExtra(AppDetailsActivity.EXTRA_PACKAGE_NAME))
            assertEquals("Chess", it.getStringExtra(AppDetailsActivity.EXTRA_LABEL))
        }

        // Taps the row's status view, picks an entry from the sheet it opens and returns the
        // intent that entry started.
        fun action(index: Int): Intent {
            row(activity, "Chess").findViewById<View>(R.id.status).performClick()
            pick(index)
            return shadowOf(activity).nextStartedActivity
        }
        // Entry 0 launches Chess's launcher activity.
        assertEquals(launcher, action(0).component)
        // Entry 4 sends ACTION_DELETE with a package: uri for Chess.
        action(4).let {
            assertEquals(Intent.ACTION_DELETE, it.action)
            assertEquals("package:org.example.chess", it.dataString)
        }

        // Entry 6 opens PermissionsActivity, which lists Chess's requested permissions in the
        // order they were declared.
        val permissions = Robolectric.buildActivity(PermissionsActivity::class.java, action(6)).setup().get()
        idle()
        assertEquals(listOf("android.permission.CAMERA", "android.permission.INTERNET"),
            rows(permissions, R.id.permissions_list).map { text(it, R.id.pkg_permission_subtitle) })
        // Continue finishes the permissions screen.
        permissions.findViewById<View>(R.id.permissions_continue).performClick()
        assertTrue(permissions.isFinishing)
    }

    @Test
    fun removingReloadsOnItsResultAndAServerErrorShowsTheErrorUntilRetried() {
        val activity = start()
        // Entry 5 starts ACTION_UNINSTALL_PACKAGE for a result, unlike entry 4's plain start.
        row(activity, "Chess").findViewById<View>(R.id.status).performClick()
        pick(5)
        val remove = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, remove.intent.action)
        // The package is deleted before the result is delivered; the reload set off by RESULT_OK
        // then meets the queued 500 and shows the error view.
        shadowOf(context.packageManager).deletePackage("org.example.chess")
        StandInServer.shared().failNext(1, 500)
        shadowOf(activity).receiveResult(remove.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.installed_error).visibility)

        // Retry reloads: Chess is gone and Clock is hidden as a system app, which leaves Notes.
        activity.findViewById<View>(R.id.installed_retry).performClick()
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.installed_error).visibility)
        assertEquals(listOf("Notes"), titles(activity))
    }

    @Test
    fun homeOpensThisAppsOwnPermissions() {
        // Home's permissions entry opens PermissionsActivity for this app, whose list must include
        // INTERNET.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.openPermissions()
        val permissions = Robolectric.buildActivity(PermissionsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        assertTrue(rows(permissions, R.id.permissions_list).map { text(it, R.id.pkg_permission_subtitle) }
            .contains("android.permission.INTERNET"))
    }
}
