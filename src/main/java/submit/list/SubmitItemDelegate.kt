/*
 * Plugs the submit row into the shared list adapter: accepts claims only SubmitItem instances, and
 * the factory inflates item_submit and wraps it in a SubmitViewHolder, ignoring the parent.
 */
package submit.list

import android.view.View
import android.view.ViewGroup
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class SubmitItemDelegate(
    presenter: ItemPresenter<SubmitItemView, SubmitItem>
) : ItemDelegate<SubmitItemView, SubmitItem> {

    override val presenter: ItemPresenter<SubmitItemView, SubmitItem> = presenter
    override val viewHolderFactory: ViewHolderFactory.Creator<SubmitViewHolder> =
        ViewHolderFactory.Creator(R.layout.item_submit) { _: ViewGroup, view: View -> SubmitViewHolder(view) }

    override fun accepts(item: ListItem): Boolean = item is SubmitItem
}
