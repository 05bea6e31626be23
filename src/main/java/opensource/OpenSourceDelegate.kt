/*
 * Connects OpenSourceItem rows to the list adapter: accepts selects only OpenSourceItem instances,
 * the factory inflates R.layout.delegate_source into an OpenSourceViewHolder, and the passed
 * presenter fills it.
 */
package opensource

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import android.view.View
import android.view.ViewGroup

class OpenSourceDelegate(
	presenter: ItemPresenter<in OpenSourceView, in OpenSourceItem>
) : ItemDelegate<OpenSourceView, OpenSourceItem> {

	override val presenter = presenter
	override val viewHolderFactory: ViewHolderFactory.Creator<OpenSourceViewHolder> =
		ViewHolderFactory.Creator<OpenSourceViewHolder>(R.layout.delegate_source, ::createViewHolder)

	override fun accepts(item: ListItem): Boolean = item is OpenSourceItem

	/**
	 * parent goes unused; the holder needs only the inflated view.
	 */
	private fun createViewHolder(parent: ViewGroup, view: View): OpenSourceViewHolder {
		return OpenSourceViewHolder(view)
	}

}
