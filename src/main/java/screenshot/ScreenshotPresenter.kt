/*
 * Shows a ScreenshotItem in its view and reports clicks on it to the screenshot listener by list
 * position.
 */
package screenshot

import app.list.adapter.ItemPresenter
import app.screenshots.ScreenshotListener

class ScreenshotPresenter(private val listener: ScreenshotListener) : ItemPresenter<ScreenshotView, ScreenshotItem> {

    override fun bind(view: ScreenshotView, item: ScreenshotItem, position: Int) {
        view.setItem(item)
        // The position is captured when the row is bound.
        view.setClickAction { dispatchClick(position) }
    }

    private fun dispatchClick(position: Int) {
        listener.onScreenshotClick(position)
    }
}
