/*
 * Adds the link row to a list. It takes only LinkItem and shows each one on an
 * AppDetailsViewHolder through the presenter it was given.
 */
package app.details

import app.appdetail.ScreenshotsAdapter
import app.items.ItemListener
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

/** The link row: LinkItems on AppDetailsViewHolder, whose pictures report to the listener. */
class LinkItemDelegate(
    override val presenter: ItemPresenter<AppDetailsView, LinkItem>,
    listener: ItemListener
) : ItemDelegate<AppDetailsView, LinkItem> {

    /**
     * Each holder gets its own ScreenshotsAdapter. Taps on pictures go straight to the listener
     * passed in here, not through the row presenter.
     */
    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.item_link) { _, view ->
        AppDetailsViewHolder(view, ScreenshotsAdapter(listener))
    }

    /**
     * A plain type check, so only LinkItem instances (or subclasses) reach this presenter.
     */
    override fun accepts(item: ListItem) = item is LinkItem
}
