package video

import app.list.adapter.ItemView

/** The video row: preview, title and the more button. */
interface VideoPostView : ItemView {
    fun setTitle(title: String)
    /**
     * Null is allowed for an entry without a preview picture.
     */
    fun setPreview(url: String?)
    fun showMore(visible: Boolean)
    fun setOnRootClick(onClick: () -> Unit)
    fun setOnMoreClick(onClick: () -> Unit)
}
