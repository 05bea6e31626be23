/*
 * Robolectric tests of the post editor and the gallery. They cover publishing a post with an
 * image, the required-text check, a retry after a failed send, and a draft kept across recreation
 * and saving, then dropped on discard. Media is a ContentProvider registered under the "media"
 * authority that answers every query with one row per IMAGES entry. setUp registers each image's
 * bytes as the content of its media uri and grants READ_MEDIA_IMAGES, so the gallery can list the
 * images and read them. Editor rows are picked out by view holder type, and idleUntil polls with
 * real sleeps where a send finishes later.
 */
package com.mirorix.appsend.screen.post

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.append.AppendViewHolder
import app.submit.SubmitViewHolder
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.gallery.GalleryActivity
import com.mirorix.appsend.screen.home.HomeActivity
import images.ImageItem
import images.ImageItemViewHolder
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import load.LoadViewHolder
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** The post editor and the gallery, from Home, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class PostEditorTest {

    /** The device's images: id -> (width, bytes), served as MediaStore's. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the uri, selection and sort order; each row fills only the requested columns,
         * with width id times 10 (40 and 70) and height 100, and any other column gets null.
         * columns must not be null.
         */
        override fun query(uri: Uri, columns: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(columns).apply {
                IMAGES.keys.forEach { id ->
                    addRow(columns!!.map { mapOf("_id" to id, "bucket_display_name" to "Camera", "width" to id * 10, "height" to 100)[it] })
                }
            }
        /**
         * Every type is image/png, and writes are refused: insert returns null, and delete and
         * update report zero rows.
         */
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    companion object {
        /**
         * linkedMapOf keeps insertion order, so rows and registrations come as id 4 and then 7.
         */
        val IMAGES = linkedMapOf(4L to "first image".toByteArray(), 7L to "second image".toByteArray())
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        Robolectric.setupContentProvider(Media::class.java, "media")
        // Each image uri yields a new stream over its bytes on every read.
        IMAGES.forEach { (id, bytes) ->
            shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(
                Uri.parse("content://media/external/images/media/$id")) { bytes.inputStream() }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    /**
     * Runs every queued main-looper task, delayed ones included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

    /** Idles the main looper until [done] (at most 5 s). */
    private fun idleUntil(done: () -> Boolean) {
        // Returns without failing when the rounds run out, which is why callers assert the same
        // condition again.
        for (i in 0 until 500) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * A null intent builds the editor as if it were started directly rather than from Home.
     */
    private fun editor(intent: Intent? = null): PostActivity =
        Robolectric.buildActivity(PostActivity::class.java, intent).setup().get().also { idle() }

    /**
     * The reified T filters view holders by type, so the append, submit, load and image rows can
     * each be found in the one list.
     */
    private inline fun <reified T> rows(activity: Activity): List<T> {
        val list = activity.findViewById<RecyclerView>(R.id.post_list)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<T>()
    }

    private fun text(activity: Activity) = activity.findViewById<EditText>(R.id.text_input_view)

    private fun click(row: RecyclerView.ViewHolder, id: Int) {
        row.itemView.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun homeOpensTheEditorAndTheGalleryAndPublishStoresThePostWithItsImage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Home's post entry starts the editor, which is built from that intent.
        shadowOf(home).clickMenuItem(R.id.home_post)
        val post = editor(shadowOf(home).nextStartedActivity)
        text(post).setText("Hello")
        // The append row's button starts the gallery for a result.
        click(rows<AppendViewHolder>(post).single(), R.id.button)

        val pick = shadowOf(post).nextStartedActivityForResult
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, pick.intent).setup().get()
        idle()
        val grid = gallery.findViewById<RecyclerView>(R.id.gallery_grid)
        // Media's two rows give two grid cells.
        assertEquals(2, grid.childCount)
        grid.getChildAt(0).performClick()
        idle()
        grid.getChildAt(1).performClick()
        // After both taps the preview shows, and the subtitle is the bucket name "Camera" from
        // Media.
        assertEquals(View.VISIBLE, gallery.findViewById<View>(R.id.gallery_preview).visibility)
        assertEquals("Camera", gallery.supportActionBar!!.subtitle)
        shadowOf(gallery).clickMenuItem(R.id.gallery_done)
        assertTrue(gallery.isFinishing)
        // The gallery's result code and intent are handed back to the editor as its activity
        // result.
        shadowOf(post).receiveResult(pick.intent, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
        idle()

        val images = rows<ImageItemViewHolder>(post)
        assertEquals(2, images.size)
        // Deleting the first image leaves only id 7, whose primary button opens its uri with
        // ACTION_VIEW.
        click(images[0], R.id.delete_button)
        click(rows<ImageItemViewHolder>(post).single(), R.id.primary_button)
        val shown = shadowOf(post).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse("content://media/external/images/media/7"), shown.action to shown.data)

        click(rows<SubmitViewHolder>(post).single(), R.id.button)
        // Finishing can take more than one idle, so the test polls until the editor finishes.
        idleUntil { post.isFinishing }
        assertTrue(post.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(post).resultCode)
        // The post id from the result extra finds the stored post; its one image has width 70,
        // which is Media's id times 10 for id 7.
        val id = shadowOf(post).resultIntent.getIntExtra(PostPresenter.EXTRA_POST_ID, 0)
        val stored = StandInServer.shared().store("post").get(id.toLong())
        assertEquals("Hello", stored.get("text").asString)
        assertEquals(listOf(70), stored.getAsJsonArray("images").map { it.asJsonObject.get("width").asInt })
        // Exactly one /files upload, carrying image 7's bytes.
        val upload = StandInServer.shared().requests().single { it.path == "/files" }
        assertArrayEquals(IMAGES[7L], upload.body)
    }

    @Test
    fun anEmptyTextShowsTheRequiredErrorAndAFailedSendOffersARetry() {
        val post = editor()
        // Empty text sets an error on the field, and nothing is sent to /files or /post.
        click(rows<SubmitViewHolder>(post).single(), R.id.button)
        assertNotNull(text(post).error)
        assertTrue(StandInServer.shared().requests().none { it.path == "/files" || it.path == "/post" })

        text(post).setText("Hi")
        // Only the first send request fails with 500; the load row then shows its error while the
        // editor stays open.
        StandInServer.shared().failNext(1, 500)
        click(rows<SubmitViewHolder>(post).single(), R.id.button)
        val error = { rows<LoadViewHolder>(post).single().itemView.findViewById<View>(R.id.load_error) }
        idleUntil { error().visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error().visibility)
        assertFalse(post.isFinishing)
        // Retry sends again; with no failure queued, the editor finishes and one post is stored.
        click(rows<LoadViewHolder>(post).single(), R.id.load_retry)
        idleUntil { post.isFinishing }
        assertTrue(post.isFinishing)
        assertEquals(1, StandInServer.shared().store("post").page(0, 10).size)
    }

    @Test
    fun aDraftSurvivesRecreationAndSavingAndDiscardDropsIt() {
        val controller = Robolectric.buildActivity(PostActivity::class.java).setup()
        idle()
        text(controller.get()).setText("Draft")
        // recreate keeps the typed text.
        val post = controller.recreate().get()
        idle()
        assertEquals("Draft", text(post).text.toString())
        click(rows<AppendViewHolder>(post).single(), R.id.button)
        // An ImageItem is returned directly in the gallery's result extra, without building
        // GalleryActivity.
        val image = ImageItem(4, Uri.parse("content://media/external/images/media/4"), Uri.EMPTY, 40, 100, false)
        shadowOf(post).receiveResult(shadowOf(post).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(GalleryActivity.EXTRA_IMAGES, arrayListOf(image)))
        idle()
        // Save finishes the editor and keeps the draft, so a new editor restores the text and the
        // one image.
        shadowOf(post).clickMenuItem(R.id.post_save)
        assertTrue(post.isFinishing)

        val reopened = editor()
        assertEquals("Draft", text(reopened).text.toString())
        assertEquals(1, rows<ImageItemViewHolder>(reopened).size)
        // Discard finishes and drops the draft, so the next editor starts with empty text and no
        // images.
        shadowOf(reopened).clickMenuItem(R.id.post_discard)
        assertTrue(reopened.isFinishing)
        val empty = editor()
        assertEquals("", text(empty).text.toString())
        assertEquals(0, rows<ImageItemViewHolder>(empty).size)
    }
}
