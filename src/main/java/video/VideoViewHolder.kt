/*
 * Renders one video row for the list adapter: it fills the title, loads the preview image and
 * shows or hides the more button, while taps go through two nullable callback fields. The click
 * listeners are attached once in init and only call whatever callback is stored when the tap
 * happens. So rebinding just swaps the fields, and clearCallbacks empties them so a recycled row
 * no longer calls into its last item.
 */
package video

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.list.adapter.BaseViewHolder
import com.mirorix.appsend.R
import imageloader.centerCrop
import imageloader.loadUrl
import imageloader.setPlaceholderResource

class VideoViewHolder(view: View) : BaseViewHolder(view), VideoPostView {

    private val titleView: TextView = view.findViewById(R.id.textTitle)
    private val previewView: ImageView = view.findViewById(R.id.imageIcon)
    private val moreView: View = view.findViewById(R.id.imageMore)
    private var onRootClick: (() -> Unit)? = null
    private var onMoreClick: (() -> Unit)? = null

    init {
        // Reads the field on each tap, so a later setOnRootClick takes effect without registering
        // again, and a cleared field makes the tap do nothing.
        view.setOnClickListener { onRootClick?.invoke() }
        moreView.setOnClickListener { onMoreClick?.invoke() }
    }

    override fun setTitle(title: String) {
        titleView.text = title
    }

    override fun setPreview(url: String?) {
        previewView.loadUrl(url.orEmpty()) {
            centerCrop()
            setPlaceholderResource(R.drawable.placeholder)
        }
    }

    override fun showMore(visible: Boolean) {
        moreView.isVisible = visible
    }

    override fun setOnRootClick(onClick: () -> Unit) {
        onRootClick = onClick
    }

    override fun setOnMoreClick(onClick: () -> Unit) {
        onMoreClick = onClick
    }

    override fun clearCallbacks() {
        onRootClick = null
        onMoreClick = null
    }
}
