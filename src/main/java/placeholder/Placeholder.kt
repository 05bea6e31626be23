/*
 * Shows a row that holds only a message. PlaceholderItemBinder claims PlaceholderItem rows and
 * reuses the banner's view holder, and PlaceholderPresenter fills that holder with the item's
 * string resource.
 */
package placeholder

import androidx.annotation.StringRes
import app.banner.BannerView
import app.banner.BannerViewHolder
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem

/**
 * A row with only a message (an empty profile, no uploads).
 */
data class PlaceholderItem(override val id: Long, @StringRes val text: Int) : ListItem

class PlaceholderPresenter : ItemPresenter<BannerView, PlaceholderItem> {

    override fun bind(view: BannerView, item: PlaceholderItem, position: Int) {
        view.setText(item.text)
        // Gives the banner 0 and null for its action, because a placeholder offers nothing to tap.
        view.setAction(0, null)
    }
}

class PlaceholderItemBinder(override val presenter: PlaceholderPresenter) : ItemDelegate<BannerView, PlaceholderItem> {

    override val viewHolderFactory = BannerViewHolder.creator

    override fun accepts(item: ListItem) = item is PlaceholderItem
}
