/*
 * Adds the video row to the list. VideoItem rows get the item_video layout, held by a
 * VideoViewHolder and bound by the given presenter.
 */
package video

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import com.mirorix.appsend.R

/** The video row. */
class VideoItemDelegate(
    override val presenter: ItemPresenter<VideoPostView, VideoItem>
) : ItemDelegate<VideoPostView, VideoItem> {

    /**
     * The creator's first argument is ignored; only the inflated view is needed.
     */
    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.item_video) { _, view ->
        VideoViewHolder(view)
    }

    override fun accepts(item: ListItem) = item is VideoItem
}
