/*
 * Tests the upload form reached from Home. The screen is built on a stored session file, a Notes
 * package whose source directory points at a generated APK, and two server categories. Helpers
 * fill the required fields through the app picker and category sheet, then add a camera screenshot
 * and a gallery image by delivering activity results. Submitting is then checked against the
 * server's stored record and file URLs, against missing-field errors that send nothing, and
 * against a failed upload retried from the snackbar. The controller is kept in a field so teardown
 * can destroy the screen.
 */
package com.mirorix.appsend.screen.upload

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.gallery.GalleryActivity
import com.mirorix.appsend.screen.home.HomeActivity
import images.ImageItem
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * The upload screen from Home, over Robolectric's package manager holding Notes (besides this
 * app), a stand-in server with two categories, and a stored session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class UploadActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    private val server = StandInServer.shared()

    /**
     * 300 bytes, each its index converted to Byte, which wraps past 127. The test expects the
     * uploaded APK to read back as exactly these bytes.
     */
    private val apk = File(context.cacheDir, "notes.apk").apply { writeBytes(ByteArray(300) { it.toByte() }) }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.notes"
            versionName = "2.1"
            applicationInfo = ApplicationInfo().apply {
                packageName = "org.example.notes"
                nonLocalizedLabel = "Notes"
                // sourceDir points at the generated file, so the APK the screen sends comes from
                // it.
                sourceDir = apk.path
            }
        })
        // The test expects Tools, the second seeded category, to be stored as category 2.
        server.seed("""{"categories": [{"name": "Games", "icon": ""}, {"name": "Tools", "icon": ""}]}""")
        // The guid "g-1" from this session file is expected in the stored upload.
        File(context.filesDir, "user.dat").writeText("""{"guid": "g-1"}""")
    }

    /**
     * Null until open() runs, which is why teardown calls through it null-safely.
     */
    private var controller: ActivityController<UploadActivity>? = null

    /** Closing the screen lets its snackbar go (the snackbar queue outlives the test). */
    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        RxJavaPlugins.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun open(): UploadActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.openUpload()
        controller = Robolectric.buildActivity(UploadActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        idle()
        return controller!!.get()
    }

    /**
     * Searches inside the upload list only and returns the first view with that id, which matters
     * where several rows share an id.
     */
    private fun <T : View> UploadActivity.row(id: Int): T = findViewById<RecyclerView>(R.id.upload_list).findViewById(id)

    private fun sheetRow(index: Int) {
        // Clicks child index of the latest dialog's item grid, then idles so the choice takes
        // effect.
        ShadowDialog.getLatestDialog().findViewById<GridLayout>(R.id.bottom_sheet_items).getChildAt(index).performClick()
        idle()
    }

    /** Notes, the category Tools and a description. */
    private fun UploadActivity.fill() {
        row<View>(R.id.select_app_container).performClick()
        idle()
        val apps = ShadowAlertDialog.getLatestAlertDialog()
        // The picker lists other installed apps as well, so Notes is found by its title rather
        // than by position.
        val titles = (0 until apps.listView.adapter.count).map { apps.listView.adapter.getItem(it).toString() }
        shadowOf(apps).clickOnItem(titles.indexOf("Notes"))
        idle()
        row<View>(R.id.select_category_container).performClick()
        idle()
        // Sheet row 1 is Tools, as the first test asserts.
        sheetRow(1)
        row<EditText>(R.id.description_edit).setText("Notes with tags")
    }

    /** A screenshot from the camera, then one picked in the gallery (a file of this device). */
    private fun UploadActivity.screenshots(): File {
        row<View>(R.id.append_view).performClick()
        idle()
        // Sheet row 0 starts the camera. Its result carries a 4×3 bitmap in the "data" extra.
        sheetRow(0)
        val camera = shadowOf(this).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        shadowOf(this).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)))
        idle()
        row<View>(R.id.append_view).performClick()
        idle()
        // Sheet row 1 opens GalleryActivity. Its result returns one ImageItem whose two URIs both
        // point at picked.png.
        sheetRow(1)
        val gallery = shadowOf(this).nextStartedActivityForResult
        assertEquals(GalleryActivity::class.java.name, gallery.intent.component!!.className)
        val image = File(context.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(this).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(
            GalleryActivity.EXTRA_IMAGES, arrayListOf(ImageItem(9, Uri.fromFile(image), Uri.fromFile(image), 3, 4, false))))
        idle()
        return image
    }

    /**
     * Only POSTs to /upload count, so a failed attempt and its retry are both counted.
     */
    private fun uploads() = server.requests().count { it.method == "POST" && it.path == "/upload" }

    @Test
    fun fromHomeAFilledFormWithAScreenshotIsStoredAndListedOnHome() {
        val activity = open()
        activity.fill()
        assertEquals("Notes", activity.row<TextView>(R.id.select_app_title).text.toString())
        assertEquals("Tools", activity.row<TextView>(R.id.select_category_text).text.toString())
        activity.row<EditText>(R.id.editText).setText("Tags")
        // Both check boxes are clicked, and both openSource and exclusive are expected to be
        // stored true.
        activity.row<View>(R.id.check_box).performClick()
        activity.row<EditText>(R.id.back_input).setText("https://example.org/notes")
        activity.row<View>(R.id.checkBox).performClick()
        val picked = activity.screenshots()
        val remove = activity.row<View>(R.id.secondary_action_button) // the camera's landscape one keeps its width
        val width = remove.width
        remove.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // The remove button's width is at least its unconstrained measured width, so its content
        // is not cut off.
        assertTrue(width >= remove.measuredWidth)
        // The first screenshot row's primary button opens it with ACTION_VIEW.
        activity.row<View>(R.id.primary_action_button).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Removing the first screenshot leaves only the gallery image, so the next open shows
        // picked.png and the stored list has one entry.
        activity.row<View>(R.id.secondary_action_button).performClick()
        idle()
        activity.row<View>(R.id.primary_action_button).performClick()
        assertEquals(Uri.fromFile(picked), shadowOf(activity).nextStartedActivity.data)
        assertTrue(opened.data != Uri.fromFile(picked))
        // Submitting finishes the screen with RESULT_OK once the server stores the upload.
        activity.row<View>(R.id.button).performClick()
        idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val stored = server.store("upload").get(1)
        assertEquals("org.example.notes", stored.get("appId").asString)
        assertEquals("2.1", stored.get("version").asString)
        assertEquals(2, stored.get("category").asInt)
        assertEquals("Notes with tags", stored.get("description").asString)
        assertEquals("Tags", stored.get("whatsNew").asString)
        assertEquals("https://example.org/notes", stored.get("sourceUrl").asString)
        assertTrue(stored.get("openSource").asBoolean && stored.get("exclusive").asBoolean)
        assertEquals("g-1", stored.get("guid").asString)
        // The stored apk and screenshot fields are URLs, and reading them back yields exactly the
        // bytes that were sent.
        assertEquals(apk.readBytes().toList(), URL(stored.get("apk").asString).readBytes().toList())
        assertEquals(1, stored.getAsJsonArray("screenshots").size())
        assertEquals(picked.readBytes().toList(), URL(stored.getAsJsonArray("screenshots")[0].asString).readBytes().toList())

        // A new Home lists the uploaded Notes as its first row.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        val list = home.findViewById<RecyclerView>(R.id.home_list)
        assertEquals("Notes", list.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun missingRequiredFieldsMarkTheirRowsAndSendNothing() {
        val activity = open()
        // Submitting an empty form shows the app-required notice and marks the category row.
        activity.row<View>(R.id.button).performClick()
        idle()
        assertEquals(context.getString(R.string.upload_app_required), activity.row<TextView>(R.id.notice_message).text.toString())
        assertEquals(View.VISIBLE, activity.row<View>(R.id.select_category_check).visibility)

        activity.fill()
        // A lone space fails the description check, so the field shows the required error. The
        // category mark is gone because a category is now chosen, and no upload is sent.
        activity.row<EditText>(R.id.description_edit).setText(" ")
        activity.row<View>(R.id.button).performClick()
        idle()
        assertEquals(context.getString(R.string.error_field_required), activity.row<EditText>(R.id.description_edit).error.toString())
        assertEquals(View.GONE, activity.row<View>(R.id.select_category_check).visibility)
        assertEquals(0, uploads())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aFailedUploadShowsItsFailureAndRetryResends() {
        val activity = open()
        activity.fill()
        // The first upload fails with status 500, so the notice reports it and the screen stays
        // open.
        server.failNext(1, 500)
        activity.row<View>(R.id.button).performClick()
        idle()
        assertTrue(activity.row<TextView>(R.id.notice_message).text.startsWith("The upload failed"))
        assertTrue(!activity.isFinishing)

        // The snackbar's action resends the upload. Both attempts are counted, and the successful
        // one is stored under apps.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        idle()
        assertEquals(2, uploads())
        assertTrue(activity.isFinishing)
        assertEquals("org.example.notes", server.store("apps").get(1).get("appId").asString)
    }
}
