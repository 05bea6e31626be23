package video

import app.items.ItemListener
import app.appdetail.consumeExpanded
import app.list.adapter.ItemPresenter
import app.model.Screenshot

/** Binds a video entry: a tap plays it (opens its address), the more button the action menu. */
class VideoPresenter(
    private val listener: ItemListener
) : ItemPresenter<VideoPostView, VideoItem> {

    override fun bind(view: VideoPostView, item: VideoItem, position: Int) {
        item.consumeExpanded(listener)
        view.setTitle(item.title)
        view.setPreview(item.preview)
        view.showMore(!item.permissions.isNullOrEmpty())
        // A tap passes the video's URL and title to shareApps as one Screenshot at index 0.
        view.setOnRootClick { listener.shareApps(listOf(Screenshot(item.url, item.title, null)), 0) }
        view.setOnMoreClick { listener.showAppMenu(item) }
    }
}
