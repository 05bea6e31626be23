/*
 * Fills an OpenSourceView from an OpenSourceItem and forwards checkbox or URL edits to the
 * UploadFormListener.
 */
package opensource

import app.list.adapter.ItemPresenter
import app.category.UploadFormListener

class OpenSourcePresenter(
	private val listener: UploadFormListener
) : ItemPresenter<OpenSourceView, OpenSourceItem> {

	override fun bind(view: OpenSourceView, item: OpenSourceItem, position: Int) {
		view.setChecked(item.enabled)
		view.setUrl(item.url)
		view.setUrlVisible(item.enabled)
		// Set last, after the values; on each change the listener hears first, then the URL field
		// shows only while enabled.
		view.setChangeListener { enabled, text -> onToggle(this, view, enabled, text) }
	}

	private fun onToggle(presenter: OpenSourcePresenter, view: OpenSourceView, enabled: Boolean, text: String) {
		presenter.listener.onOpenSourceChanged(enabled, text)
		view.setUrlVisible(enabled)
	}

}
