/*
 * AppItemViewHolder is an Android view holder that implements ItemView. It looks up its child
 * views once at construction and exposes setters that AppItemPresenter.bind calls for each item.
 * The click listeners on the root view and the action view are registered once in init and call
 * whichever callbacks are stored at the time of the click. The presenter can therefore swap
 * callbacks on each bind without re-registering listeners, and clearCallbacks drops both.
 */
package app.listing

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.DrawableLoader
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import app.list.adapter.BaseViewHolder
import app.model.AppInfo
import app.util.Callback
import imageloader.centerCrop
import imagecore.ImageRequest
import imagecore.ImageTarget
import imageloader.loadUrl
import imageloader.setPlaceholderResource

class AppItemViewHolder(view: View) : BaseViewHolder(view), ItemView {

    companion object {

        /**
         * This calls the stored primary callback if one is set and does nothing when it is null,
         * for example after clearCallbacks. The view argument is not used.
         */
        private fun firePrimaryClick(holder: AppItemViewHolder, view: View) {
            holder.onPrimaryClick?.invoke()
        }

        private fun fireSecondaryClick(holder: AppItemViewHolder, view: View) {
            holder.onSecondaryClick?.invoke()
        }

        /**
         * The icon request is configured to center-crop, to use ic_card as its placeholder, and to
         * deliver into a target handled by applyIconScale.
         */
        private fun configureImageRequest(request: ImageRequest<ImageView>) {
            request
                    .centerCrop()
                    .setPlaceholderResource(R.drawable.ic_card)
                    .into { applyIconScale(it) }
        }

        /**
         * The target's ImageView is set to CENTER_CROP and given the ic_card resource.
         */
        private fun applyIconScale(target: ImageTarget<ImageView>) {
            val imageView = target.get() as ImageView
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setImageResource(R.drawable.ic_card)
        }
    }

    /**
     * The context is kept so that setAppIcon can reach the resources it needs to load drawables.
     */
    private val context = view.context

    private val iconView = itemView.findViewById<ImageView>(R.id.icon)

    private val titleView = itemView.findViewById<TextView>(R.id.title)

    private val versionView = itemView.findViewById<TextView>(R.id.version)

    private val sizeView = itemView.findViewById<TextView>(R.id.size)

    private val ratingView = itemView.findViewById<TextView>(R.id.rating)

    private val ratingContainer = itemView.findViewById<View>(R.id.rating_container)

    private val downloadsView = itemView.findViewById<TextView>(R.id.downloads)

    private val badgeView = itemView.findViewById<View>(R.id.verified_badge)

    private val notesView = itemView.findViewById<View>(R.id.notes)

    private val warningView = itemView.findViewById<View>(R.id.warning)

    private val statusDivider = itemView.findViewById<View>(R.id.status_divider)

    private val statusIcon = itemView.findViewById<ImageView>(R.id.status_icon)

    private val statusText = itemView.findViewById<TextView>(R.id.status_text)

    private val priceText = itemView.findViewById<TextView>(R.id.price)

    private val appIconView = itemView.findViewById<ImageView>(R.id.app_icon)

    private val newBadge = itemView.findViewById<View>(R.id.new_badge)

    private val actionView = itemView.findViewById<View>(R.id.action)

    /**
     * The init listeners read these fields at click time. A null value makes that click a no-op.
     */
    private var onPrimaryClick: Callback<Unit>? = null

    private var onSecondaryClick: Callback<Unit>? = null

    /**
     * The listeners are registered only once: a tap on the root view goes to the primary callback
     * and a tap on the action view goes to the secondary one.
     */
    init {
        view.setOnClickListener { firePrimaryClick(this, it) }

        actionView.setOnClickListener { fireSecondaryClick(this, it) }
    }

    override fun clearCallbacks() {
        onPrimaryClick = null
        onSecondaryClick = null
    }

    override fun setIconUrl(iconUrl: String?) {
        // The icon URL is loaded through loadUrl, with configureImageRequest applied to the
        // request.
        iconView.loadUrl(iconUrl ?: "") { configureImageRequest(this) }
    }

    override fun setTitle(title: String) {
        titleView.setTextOrHide(title)
    }

    override fun setVersion(version: String) {
        versionView.setTextOrHide(version)
    }

    override fun setSize(size: String) {
        sizeView.setTextOrHide(size)
    }

    /**
     * The rating text and its surrounding container are shown or hidden together according to
     * whether rating is null.
     */
    override fun setRating(rating: Float?) {
        ratingView.setTextOrHide(rating?.toString())
        if (rating != null) {
            ratingContainer.show()
        } else {
            ratingContainer.hide()
        }
    }

    override fun setDownloads(downloads: Int) {
        downloadsView.setTextOrHide(downloads.toString())
    }

    /**
     * The divider copies the status text's visibility after setTextOrHide, so it disappears
     * whenever the text view is hidden. The status icon uses the paid drawable when the status is
     * active and the free drawable otherwise.
     */
    override fun setStatus(text: String?, isActive: Boolean) {
        statusText.setTextOrHide(text)
        statusIcon.setImageResource(if (isActive) R.drawable.ic_work_24dp_paid else R.drawable.ic_work_24dp_free)
        statusDivider.visibility = statusText.visibility
    }

    /**
     * With an AppInfo, the row loads its icon drawable and shows its name in the price view.
     * Without one, the icon is cleared and the price view shows the free string.
     */
    override fun setAppIcon(appInfo: AppInfo?) {
        if (appInfo != null) {
            appIconView.setImageDrawable(DrawableLoader.load(appInfo.icon, context.resources))
            priceText.setText(appInfo.name)
        } else {
            appIconView.setImageDrawable(null)
            priceText.setText(R.string.free)
        }
    }

    override fun showNotes() {
        notesView.show()
    }

    override fun hideNotes() {
        notesView.hide()
    }

    override fun showBadge() {
        badgeView.show()
    }

    override fun hideBadge() {
        badgeView.hide()
    }

    override fun showWarning() {
        // Visibility is set directly here. GONE removes the view from the layout rather than just
        // hiding it.
        warningView.setVisibility(View.VISIBLE)
    }

    override fun hideWarning() {
        warningView.setVisibility(View.GONE)
    }

    override fun showNewBadge() {
        newBadge.visibility = View.VISIBLE
    }

    override fun hideNewBadge() {
        newBadge.visibility = View.GONE
    }

    /**
     * Only the root view's clickability changes here, and the action view keeps its own listener.
     */
    override fun setClickable(isClickable: Boolean) {
        itemView.isClickable = isClickable
    }

    /**
     * The stored callback is replaced. Passing null leaves the root listener in place, but clicks
     * then do nothing.
     */
    override fun setPrimaryClickListener(onPrimaryClick: Callback<Unit>?) {
        this.onPrimaryClick = onPrimaryClick
    }

    /**
     * The presenter always passes a non-null callback here on each bind.
     */
    override fun setSecondaryClickListener(onSecondaryClick: Callback<Unit>?) {
        this.onSecondaryClick = onSecondaryClick
    }
}
