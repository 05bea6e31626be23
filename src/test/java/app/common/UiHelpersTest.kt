/*
 * Robolectric checks of several small UI helpers: the drawing of RoundedCornerDrawable and
 * decodeScaled, ColorTint.applyTint, TimedTask and ViewTags.disposeRecursively. Each test builds
 * its own objects. The drawing test runs under native graphics so that pixels can be read back
 * from a real bitmap.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.widget.FrameLayout
import android.widget.TextView
import app.net.TimedTask
import app.ui.theme.ColorTint
import app.view.ViewTagHolder
import app.view.ViewTags
import com.mirorix.appsend.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiHelpersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun drawsTheTabInItsBoundsAndDecodesScaled() {
        // Bounds 50..150 on a 200-pixel bitmap: the centre at 100,100 must be blue, 20,20 lies
        // outside the bounds and stays transparent, and 148,100 lies inside the bounds yet must
        // also stay transparent.
        val drawable = RoundedCornerDrawable(activity, Color.BLUE, Corner.RIGHT).apply { setBounds(50, 50, 150, 150) }
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitmap))
        assertEquals(PixelFormat.TRANSLUCENT, drawable.opacity)
        assertEquals(Color.BLUE, bitmap.getPixel(100, 100))
        assertEquals(0, bitmap.getPixel(20, 20))
        assertEquals(0, bitmap.getPixel(148, 100))

        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A 400 by 300 image with a limit of 30_000 must come back as 200 by 150, half of each
        // side, and 200 * 150 equals the 30_000 passed in.
        val scaled = decodeScaled(ByteArrayInputStream(png.toByteArray()), 30_000)!!
        assertEquals(200 to 150, scaled.width to scaled.height)
    }

    @Test
    fun tintsOnlyTheBaseColorByElevation() {
        val tint = ColorTint(true, Color.BLACK, 0, Color.WHITE, 1f)
        // At elevation 4 white comes back changed but fully opaque, while red is returned
        // unchanged, so only the one colour this tint targets is altered.
        val tinted = tint.applyTint(Color.WHITE, 4f)
        assertNotEquals(Color.WHITE, tinted)
        assertEquals(255, Color.alpha(tinted))
        assertEquals(Color.RED, tint.applyTint(Color.RED, 4f))
    }

    @Test
    fun smallHelpersDoTheirJobs() {
        var runs = 0
        val task = TimedTask("sync", true) { runs++ }
        // Two reads of delay both give -1, and afterwards the counter is 2.
        assertEquals(listOf(-1L, -1L), listOf(task.delay, task.delay))
        assertEquals(2, runs)

        val child = TextView(activity)
        val disposed = mutableListOf<String>()
        // The holder is set only on the child, under R.id.view_tag_holder; disposing from the
        // parent must still reach it, which shows that the walk descends into children.
        child.setTag(R.id.view_tag_holder, ViewTagHolder().apply { listeners += { disposed += "child" } })
        ViewTags.disposeRecursively(FrameLayout(activity).apply { addView(child) })
        assertEquals(listOf("child"), disposed)
    }
}
