/*
 * Plugs status rows into the shared list adapter. It claims StatusItem entries, inflates
 * view_status into a StatusViewHolder and passes binding to the given presenter.
 */
package status

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class StatusDelegate(presenter: ItemPresenter<in StatusView, in StatusItem>)
    : ItemDelegate<StatusView, StatusItem> {

    override val presenter: ItemPresenter<StatusView, StatusItem> = presenter
    override val viewHolderFactory: ViewHolderFactory.Creator<StatusViewHolder> =
        ViewHolderFactory.Creator(R.layout.view_status, ::createViewHolder)

    private fun createViewHolder(parent: ViewGroup, view: View) = StatusViewHolder(view)

    /**
     * Matches on the runtime type alone, whatever the item's status or action type.
     */
    override fun accepts(item: ListItem) = item is StatusItem
}
