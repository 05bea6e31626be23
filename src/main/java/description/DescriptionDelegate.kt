/*
 * Ties description items to a delegating list adapter: accepts picks out DescriptionItem rows, the
 * factory inflates the description layout into a DescriptionViewHolder, and the presenter given
 * here binds each such row.
 */
package description

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class DescriptionDelegate(presenter: ItemPresenter<in DescriptionView, in DescriptionItem>) :
    ItemDelegate<DescriptionView, DescriptionItem> {

    // The presenter only consumes these types, so narrowing its variance is safe
    override val presenter: ItemPresenter<DescriptionView, DescriptionItem> =
        presenter

    /**
     * The creator ignores its first argument and only wraps the inflated view.
     */
    override val viewHolderFactory: ViewHolderFactory.Creator<DescriptionViewHolder> =
        ViewHolderFactory.Creator(
            layout = R.layout.list_item_description,
            creator = { _, view -> DescriptionViewHolder(view) }
        )

    override fun accepts(item: ListItem): Boolean {
        return item is DescriptionItem
    }
}
