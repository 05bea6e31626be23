package app.timeline

import app.banner.BannerView
import app.banner.BannerViewHolder
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.profile.DataPresenter
import com.mirorix.appsend.R
import app.profile.ItemReference

/**
 * The row after a profile's uploads; [lastId] is the last upload shown.
 */
data class TimelineItem(override val id: Long, val lastId: Long) : ListItem

/**
 * Asks the server for uploads after the last one shown and, when there are more, opens the
 * user's whole list of uploads.
 */
class TimelinePresenter(private val presenter: DataPresenter) : ItemPresenter<BannerView, TimelineItem> {

    override fun bind(view: BannerView, item: TimelineItem, position: Int) {
        // Every bind resets the text, so a reused row that showed no more uploads shows more
        // uploads again.
        view.setText(R.string.profile_more_uploads)
        view.setAction(R.string.profile_show_more) {
            // Asks for uploads after lastId. An empty answer only changes the text and keeps the
            // row; any result opens the whole list of uploads.
            presenter.loadMore(ItemReference(item.lastId)) { more ->
                if (more.isEmpty()) view.setText(R.string.profile_no_more_uploads) else presenter.openUploads()
            }
        }
    }
}

class TimelineBlueprint(override val presenter: TimelinePresenter) : ItemDelegate<BannerView, TimelineItem> {

    override val viewHolderFactory = BannerViewHolder.creator

    override fun accepts(item: ListItem) = item is TimelineItem
}
