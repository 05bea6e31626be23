/*
 * LoadDelegate claims LoadItem rows and makes a LoadViewHolder for each inflated item_load layout.
 * LoadDirection binds that holder: showFailure switches between the spinner and the error with its
 * retry button.
 */
package load

import android.view.View
import app.list.adapter.BaseViewHolder
import app.list.adapter.ItemDelegate
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import com.mirorix.appsend.R

class LoadDelegate(override val presenter: LoadDirection) : ItemDelegate<LoadView, LoadItem> {

    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.item_load) { _, view -> LoadViewHolder(view) }

    override fun accepts(item: ListItem) = item is LoadItem
}

class LoadViewHolder(view: View) : BaseViewHolder(view), LoadView {

    private val progress: View = view.findViewById(R.id.load_progress)

    private val error: View = view.findViewById(R.id.load_error)

    private val retry: View = view.findViewById(R.id.load_retry)

    override fun showFailure(failed: Boolean) {
        progress.visibility = if (failed) View.GONE else View.VISIBLE
        error.visibility = if (failed) View.VISIBLE else View.GONE
        // The retry button copies the visibility just given to the error, so the two always show
        // together.
        retry.visibility = error.visibility
    }

    override fun setRetryAction(action: () -> Unit) {
        // The action is wrapped in a new listener, so each bind replaces the previous row's retry.
        retry.setOnClickListener { action() }
    }

    override fun clearCallbacks() {
        // Removes the retry listener, and with it the presenter's captured action.
        retry.setOnClickListener(null)
    }
}
