/*
 * Routes ScreenshotItem rows of a delegating list adapter to a ScreenshotViewHolder: accepts
 * matches them by type, the factory inflates the screenshot layout, and the supplied presenter
 * binds each one.
 */
package screenshot

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class ScreenshotDelegate(presenter: ItemPresenter<in ScreenshotView, in ScreenshotItem>) :
    ItemDelegate<ScreenshotView, ScreenshotItem> {

    // The presenter only consumes these types, so narrowing its variance is safe
    override val presenter: ItemPresenter<ScreenshotView, ScreenshotItem> =
        presenter

    /**
     * The creator's first argument is unused; only the inflated view is needed.
     */
    override val viewHolderFactory: ViewHolderFactory.Creator<ScreenshotViewHolder> =
        ViewHolderFactory.Creator(
            layout = R.layout.list_item_screenshot,
            creator = { _, view -> ScreenshotViewHolder(view) }
        )

    override fun accepts(item: ListItem): Boolean {
        return item is ScreenshotItem
    }
}
