/*
 * Exercises the ImageView.loadUrl extension over file, asset, http, content, apk and app sources
 * in Robolectric with native graphics, so PNGs are really encoded and decoded. While each test
 * instance is built, it encodes one 40×30 PNG and uploads it to the shared StandInServer, which
 * gives the http URL. Loads are then awaited by idling the main looper until a condition holds.
 */
package imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import app.common.ApkFileLoader
import app.common.ApkUris
import app.common.AppUris
import app.common.PackageLoader
import app.io.uri.ContentUriDownloader
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoadingTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val asset = "images/android-logo-mask.png"
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    /**
     * The URL assumes the upload is stored as file 1 on the server.
     */
    private val httpUrl = StandInServer.shared().url().also {
        OkHttpClient().newCall(Request.Builder().url(it + "files").post(png.toRequestBody("image/png".toMediaType())).build()).execute().close()
    } + "files/1"

    /**
     * Writes into the cache dir and creates parent folders first, so a name may hold subfolders.
     */
    private fun file(name: String, bytes: ByteArray) = File(context.cacheDir, name).apply { parentFile!!.mkdirs(); writeBytes(bytes) }

    /**
     * Runs up to 500 rounds of looper idling and a 10 ms sleep, about 5 s. It returns quietly on
     * timeout and leaves the failure to the assertions after it.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun fileAssetAndHttpEndAsBitmapsAfterThePlaceholder() {
        val views = listOf("file://" + file("a.png", png).path, "file:///android_asset/$asset", httpUrl).map { url ->
            ImageView(context).apply {
                loadUrl(url) { centerCrop(); setPlaceholderResource(android.R.drawable.ic_menu_report_image) }
                // Right after the call the placeholder is shown with CENTER; centerCrop takes
                // effect only once the bitmap arrives.
                assertEquals(ImageView.ScaleType.CENTER, scaleType)
            }
        }
        idleUntil { views.all { it.scaleType == ImageView.ScaleType.CENTER_CROP } }
        val assetWidth = BitmapFactory.decodeStream(context.assets.open(asset)).width
        // File and http both serve the 40-pixel-wide PNG; the asset's width is read by decoding it
        // directly.
        assertEquals(listOf(40, assetWidth, 40), views.map { (it.drawable as BitmapDrawable).bitmap.width })
    }

    @Test
    fun missingFileUnknownSchemeAndUndecodableFileCallTheFailureHook() {
        val failed = mutableListOf<String>()
        val text = file("b.png", "not an image".toByteArray())
        // A missing file, a scheme with no loader and a file that is not an image must each reach
        // the into block.
        for (url in listOf("file:///no/such.png", "ftp://127.0.0.1/icon.png", "file://" + text.path)) {
            ImageView(context).loadUrl(url) { into { failed += url } }
        }
        idleUntil { failed.size == 3 }
        assertEquals(3, failed.size)
        // The decoder itself rejects the text file.
        assertFalse(FileBitmapDecoder().isValid(text))
    }

    @Test
    fun eachSourceCopiesItsInput() {
        val out = File(context.cacheDir, "out")
        val content = Uri.parse("content://test/icon")
        // Robolectric's content resolver now serves the PNG bytes for this uri.
        shadowOf(context.contentResolver).registerInputStream(content, ByteArrayInputStream(png))
        assertTrue(ContentUriDownloader(context.contentResolver).copyTo(content.toString(), out))
        assertArrayEquals(png, out.readBytes())
        // apk:// and app:// give the app's icon; the archive path holds a '+' and a space.
        val apk = file("a+b c/app.apk", File("target/app.ap_").readBytes())
        assertTrue(ApkFileLoader(context.packageManager).copyTo(ApkUris.encodeApkUri(apk.path), out))
        // The icon copied from the archive must decode as a bitmap.
        assertTrue(FileBitmapDecoder().isValid(out))
        assertTrue(PackageLoader(context.packageManager).copyTo(AppUris.toAppUri(context.packageName), out))
        assertTrue(FileBitmapDecoder().isValid(out))
    }
}
