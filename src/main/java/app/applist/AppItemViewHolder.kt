/*
 * Implements ItemView over the app item layout: every child view is looked up once at
 * construction, and after that the presenter's calls change only text, images and visibility. The
 * row's click listener is installed once and forwards to a replaceable onClick lambda. Each bind
 * swaps that lambda through setClickAction, and clearCallbacks drops it. The app icon is loaded
 * from a URL through the image loader, while the category thumbnail comes from DrawableLoader.
 */
package app.applist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.DrawableLoader
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import app.list.adapter.BaseViewHolder
import app.model.AppInfo
import imagecore.ImageRequest
import imageloader.centerCrop
import imageloader.loadUrl
import imageloader.setPlaceholderResource

class AppItemViewHolder(view: View) : BaseViewHolder(view), ItemView {
    private val context = view.context
    private val appIcon: ImageView = itemView.findViewById(R.id.app_icon)
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val versionView: TextView = itemView.findViewById(R.id.version)
    private val sizeView: TextView = itemView.findViewById(R.id.size)
    private val ratingView: TextView = itemView.findViewById(R.id.rating_text)
    private val ratingBadge: View = itemView.findViewById(R.id.rating_badge)
    private val reviewCountView: TextView = itemView.findViewById(R.id.review_count)
    private val pauseBadge: View = itemView.findViewById(R.id.pause_badge)
    private val installedBadge: View = itemView.findViewById(R.id.installed_badge)
    private val detailsPanel: View = itemView.findViewById(R.id.details)
    private val statusContainer: View = itemView.findViewById(R.id.status_container)
    private val statusIcon: ImageView = itemView.findViewById(R.id.status_icon)
    private val statusText: TextView = itemView.findViewById(R.id.status)
    private val categoryText: TextView = itemView.findViewById(R.id.category)
    private val thumbnail: ImageView = itemView.findViewById(R.id.category_thumb)
    private var onClick: (() -> Unit)? = null

    init {
        // The real behaviour lives in onClick. While onClick is null, a tap does nothing.
        itemView.setOnClickListener { onItemClick(this, it) }
    }

    private fun onItemClick(holder: AppItemViewHolder, view: View) {
        holder.onClick?.invoke()
    }

    /**
     * Applies centre cropping with ic_error as the placeholder. The into callback sets the target
     * ImageView to CENTER_CROP and shows ic_error.
     */
    private fun configureIconRequest(request: ImageRequest<ImageView>) {
        request.centerCrop()
        request.setPlaceholderResource(R.drawable.ic_error)
        request.into { imageTarget ->
            val imageView = imageTarget.get() as ImageView
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setImageResource(R.drawable.ic_error)
        }
    }

    override fun clearCallbacks() {
        onClick = null
    }

    override fun setTitle(title: String) {
        titleView.setTextOrHide(title)
    }

    override fun setAppIcon(url: String?) {
        // A null URL is passed to loadUrl as an empty string.
        appIcon.loadUrl(url ?: "") { configureIconRequest(this) }
    }

    /**
     * When accept is true the icon is ic_close, and when it is false the icon is ic_check. The
     * container copies the text view's visibility after setTextOrHide, so the icon and the text
     * appear or vanish together.
     */
    override fun setStatus(text: String, accept: Boolean) {
        val iconResId: Int
        statusText.setTextOrHide(text)
        if (accept) {
            iconResId = R.drawable.ic_close
        } else {
            iconResId = R.drawable.ic_check
        }
        statusIcon.setImageResource(iconResId)
        statusContainer.visibility = statusText.visibility
    }

    override fun setClickAction(action: (() -> Unit)?) {
        onClick = action
    }

    override fun setClickable(clickable: Boolean) {
        // For status -1 the presenter clears the action and also turns clickability off here.
        itemView.isClickable = clickable
    }

    override fun showInstalledBadge() {
        installedBadge.show()
    }

    override fun hideInstalledBadge() {
        installedBadge.hide()
    }

    override fun setVersion(version: String) {
        versionView.setTextOrHide(version)
    }

    override fun setSize(size: String) {
        sizeView.setTextOrHide(size)
    }

    override fun setRating(rating: Float?) {
        // A null rating gives null text and hides the badge. For example, 4.5 is shown as "4.5"
        // with the badge visible.
        ratingView.setTextOrHide(rating?.toString())
        if (rating != null) {
            ratingBadge.show()
        } else {
            ratingBadge.hide()
        }
    }

    override fun setReviewCount(count: Int) {
        // The count is always converted, so 0 is passed as "0" rather than null.
        reviewCountView.setTextOrHide(count.toString())
    }

    override fun showDetails() {
        detailsPanel.visibility = View.VISIBLE
    }

    override fun hideDetails() {
        detailsPanel.visibility = View.GONE
    }

    override fun setCategory(info: AppInfo?) {
        // With info, the thumbnail is built from info.icon and the name is shown. Without info,
        // the thumbnail is cleared and the other-category string is used.
        if (info != null) {
            thumbnail.setImageDrawable(DrawableLoader.load(info.icon, context.resources))
            categoryText.text = info.name
        } else {
            thumbnail.setImageDrawable(null)
            categoryText.setText(R.string.app_category_other)
        }
    }

    override fun showPauseBadge() {
        pauseBadge.show()
    }

    override fun hidePauseBadge() {
        pauseBadge.hide()
    }
}
