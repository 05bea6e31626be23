/*
 * Implements UpdateView over one inflated update row. It looks up its child views once, writes
 * text through setTextOrHide, shows or hides the divider, and loads the icon through the image
 * loader. One click listener is installed on the row at construction and forwards to a replaceable
 * callback. A presenter sets that callback on each bind, and clearCallbacks drops it.
 */
package app.update.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import imagecore.ImageRequest
import imagecore.ImageTarget
import imageloader.centerCrop
import imageloader.loadUrl
import imageloader.setPlaceholderResource
import app.list.adapter.BaseViewHolder

class UpdateViewHolder(itemView: View) : BaseViewHolder(itemView), UpdateView {

    private val icon: ImageView = itemView.findViewById(R.id.icon)
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val versionView: TextView = itemView.findViewById(R.id.version)
    private val sizeView: TextView = itemView.findViewById(R.id.size)
    private val divider: View = itemView.findViewById(R.id.divider)
    private val timeView: TextView = itemView.findViewById(R.id.time)
    private val pathView: TextView = itemView.findViewById(R.id.path)

    /**
     * While this is null, clicks on the row do nothing.
     */
    private var onClick: (() -> Unit)? = null

    init {
        // This listener is registered only once; later binds swap the callback field and leave the
        // listener in place.
        itemView.setOnClickListener(::onItemClick)
    }

    private fun onItemClick(view: View) {
        onClick?.invoke()
    }

    override fun setTime(time: String) {
        timeView.setTextOrHide(time)
    }

    override fun setOnClick(onClick: (() -> Unit)?) {
        this.onClick = onClick
    }

    override fun setIconUrl(url: String?) {
        // A null url is replaced with an empty string before it is handed to loadUrl.
        icon.loadUrl(url ?: "", this::loadIcon)
    }

    /**
     * Sets up the request with center cropping and a placeholder drawable, then passes
     * applyIconConfig to into.
     */
    private fun loadIcon(request: ImageRequest<ImageView>) = request.run {
        centerCrop()
        setPlaceholderResource(R.drawable.ic_android_black_24)
        into(this@UpdateViewHolder::applyIconConfig)
    }

    /**
     * Sets center-crop scaling and the same drawable used as the placeholder directly on the
     * target's ImageView.
     */
    private fun applyIconConfig(target: ImageTarget<ImageView>) =
        target.get().run {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.ic_android_black_24)
        }

    override fun setPath(path: String?) {
        pathView.setTextOrHide(path)
    }

    override fun setSize(size: String) {
        sizeView.setTextOrHide(size)
    }

    /**
     * Only the click callback is cleared; the view contents stay until the next bind.
     */
    override fun clearCallbacks() {
        onClick = null
    }

    override fun setVersion(version: String) {
        versionView.setTextOrHide(version)
    }

    override fun setTitle(title: String) {
        titleView.setTextOrHide(title)
    }

    override fun hideSeparator() {
        divider.hide()
    }

    override fun showSeparator() {
        divider.show()
    }
}
