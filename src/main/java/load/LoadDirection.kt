package load

import app.list.adapter.ItemPresenter
import app.list.adapter.ItemView
import app.list.adapter.ListItem
import com.mirorix.appsend.screen.post.PostContract

/** The row that stands for the post being sent: a spinner, or the failure with a retry. */
class LoadItem(override val id: Long, val failed: Boolean) : ListItem

/**
 * The sending row's view: a spinner or a failure, plus what retry runs.
 */
interface LoadView : ItemView {

    fun showFailure(failed: Boolean)

    fun setRetryAction(action: () -> Unit)
}

/**
 * Binds the sending row; its retry publishes again.
 */
class LoadDirection(private val listener: PostContract.Listener) : ItemPresenter<LoadView, LoadItem> {

    override fun bind(view: LoadView, item: LoadItem, position: Int) {
        view.showFailure(item.failed)
        // Retry ignores the item and always asks the listener to publish again.
        view.setRetryAction { listener.onPublish() }
    }
}
