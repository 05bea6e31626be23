/*
 * Plugs description rows into the list adapter: it claims every DescriptionItem, inflates the
 * item_description_2 layout into a DescriptionViewHolder, and leaves binding to the supplied
 * presenter.
 */
package app.description

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class DescriptionDelegate(
    presenter: ItemPresenter<in DescriptionView, in DescriptionItem>
) : ItemDelegate<DescriptionView, DescriptionItem> {

    override val presenter: ItemPresenter<DescriptionView, DescriptionItem> = presenter
    /**
     * The layout id and the view-holder constructor reference are paired so the adapter can
     * inflate and wrap views itself.
     */
    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.item_description_2, ::createViewHolder)

    private fun createViewHolder(parent: ViewGroup, view: View): DescriptionViewHolder {
        return DescriptionViewHolder(view)
    }

    override fun accepts(item: ListItem): Boolean {
        return item is DescriptionItem
    }

}
