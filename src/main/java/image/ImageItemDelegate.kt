/*
 * Gives the list its picture rows: it accepts only ImageItems, inflates the app-detail layout for
 * them and gives each holder a screenshots adapter wired to the listener, while the presenter
 * binds the data.
 */
package image

import app.appdetail.AppDetailView
import app.appdetail.AppItemViewHolder
import app.appdetail.ScreenshotsAdapter
import app.items.ItemListener
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import com.mirorix.appsend.R

/** The picture row: ImageItems on the app-detail row, whose strip reports to the listener. */
class ImageItemDelegate(
    override val presenter: ItemPresenter<AppDetailView, ImageItem>,
    listener: ItemListener
) : ItemDelegate<AppDetailView, ImageItem> {

    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.recycler_item_app_detail) { _, view ->
        AppItemViewHolder(view, ScreenshotsAdapter(listener))
    }

    override fun accepts(item: ListItem) = item is ImageItem
}
