/*
 * Robolectric checks of the menu dialog built by BottomSheetBuilder. One test shows a two-item
 * list in mode 0 and taps it; the other uses mode 1 under a tablet-width qualifier and cancels the
 * dialog. Both show the dialog, then run the main looper for two seconds of virtual time so posted
 * work finishes before asserting. The rows helper looks up the items GridLayout by id, so changing
 * that id or container type breaks both tests.
 */
package app.bottomsheet

import android.app.Activity
import android.app.Application
import android.graphics.drawable.Drawable
import android.os.Looper
import android.widget.GridLayout
import android.widget.TextView
import com.mirorix.appsend.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomSheetMenuTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Advances the main looper's clock by two seconds and runs every task that falls due in that
     * time, including delayed ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun rows(dialog: MenuSheetDialog) = dialog.findViewById<GridLayout>(R.id.bottom_sheet_items)!!

    @Test
    fun showsItemsInStyleColorsAndReportsOneTapOnce() {
        val picked = mutableListOf<Int>()
        val dialog = BottomSheetBuilder(activity, R.style.BottomSheetMenu).setMode(0)
            .addItem(1, "Edit", null as Drawable?)
            .addItem(2, "Share", null as Drawable?)
            .setOnItemClickListener { picked += it.itemId }
            .build()
        dialog.show()
        idle()

        val rows = rows(dialog)
        // Rows must appear in the order of the addItem calls.
        assertEquals(listOf("Edit", "Share"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
        // items added before build() still get the style's text color
        assertEquals(0xDE000000.toInt(), (rows.getChildAt(0) as TextView).currentTextColor)
        // Taps Share, then Edit, before idling; picked must hold only id 2 and the dialog must be
        // closed, so only the first tap is reported.
        rows.getChildAt(1).performClick()
        rows.getChildAt(0).performClick()
        idle()
        assertEquals(listOf(2), picked)
        assertFalse(dialog.isShowing)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun gridOnTabletWidthAndCancelReportedOnce() {
        var cancels = 0
        val dialog = BottomSheetBuilder(activity, 0).setMode(1)
            .addItem(1, "Edit", null as Drawable?)
            .build()
        dialog.setOnCancelListener { cancels++ }
        dialog.show()
        idle()

        // In mode 1 on a 600dp-wide screen the items are laid out in three columns, and the sheet
        // container takes the bottom_sheet_width dimension as its width.
        assertEquals(3, rows(dialog).columnCount)
        val width = activity.resources.getDimensionPixelSize(R.dimen.bottom_sheet_width)
        assertEquals(width, dialog.findViewById<android.view.View>(BottomSheetViews.sheetContainer)!!.layoutParams.width)
        // A single cancel must call the listener exactly once and leave the dialog hidden.
        dialog.cancel()
        idle()
        assertEquals(1, cancels)
        assertFalse(dialog.isShowing)
    }
}
