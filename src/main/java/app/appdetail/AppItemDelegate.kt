/*
 * Plugs AppItem into the list adapter. It accepts only AppItem entries, inflates
 * recycler_item_app_detail, and gives each new view holder its own ScreenshotsAdapter that shares
 * the same ItemListener.
 */
package app.appdetail

import android.view.View
import android.view.ViewGroup
import app.items.ItemListener
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class AppItemDelegate(
    presenter: ItemPresenter<in AppDetailView, in AppItem>,
    listener: ItemListener
) : ItemDelegate<AppDetailView, AppItem> {

    override val presenter: ItemPresenter<AppDetailView, AppItem> = presenter
    /**
     * The factory gets the parent and the inflated view; only the view is used.
     */
    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.recycler_item_app_detail) {
            _: ViewGroup, view: View -> createViewHolder(listener, view)
    }

    override fun accepts(item: ListItem) = item is AppItem

    private fun createViewHolder(
        listener: ItemListener,
        view: View
    ) =
        AppItemViewHolder(view, ScreenshotsAdapter(listener))

}
