/*
 * A screenshot row that shows its item and runs a click action.
 */
package screenshot

import app.list.adapter.ItemView

interface ScreenshotView : ItemView {
    fun setItem(item: ScreenshotItem)
    fun setClickAction(action: () -> Unit)
}
