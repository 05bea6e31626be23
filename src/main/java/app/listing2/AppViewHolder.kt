/*
 * Implements AppItemView over one inflated row layout. Child views are looked up once when the
 * holder is built. Click listeners are registered once in init and call mutable callback fields,
 * so each bind swaps behaviour by replacing callbacks instead of registering new listeners.
 * clearCallbacks sets both callbacks to null, which turns clicks into no-ops. Show/hide pairs set
 * visibility explicitly, so reused holders reflect only the item bound last.
 */
package app.listing2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.DrawableLoader
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import app.list.adapter.BaseViewHolder
import app.model.AppInfo
import imageloader.centerCrop
import imageloader.loadUrl
import imageloader.setPlaceholderResource

class AppViewHolder(
    itemView: View
) : BaseViewHolder(itemView), AppItemView {

    /**
     * Kept so setInfo can reach resources for DrawableLoader.
     */
    private val context = itemView.context

    private val iconView: ImageView = itemView.findViewById(R.id.iconView)

    private val titleView: TextView = itemView.findViewById(R.id.titleView)

    private val versionView: TextView = itemView.findViewById(R.id.versionView)

    private val sizeView: TextView = itemView.findViewById(R.id.sizeView)

    private val ratingView: TextView = itemView.findViewById(R.id.ratingView)

    private val ratingContainer: View = itemView.findViewById(R.id.ratingContainer)

    private val downloadsView: TextView = itemView.findViewById(R.id.downloadsView)

    private val openView: View = itemView.findViewById(R.id.openView)

    private val badgeView: View = itemView.findViewById(R.id.badgeView)

    private val updateBadge: View = itemView.findViewById(R.id.updateBadge)

    private val statusIcon: View = itemView.findViewById(R.id.appStatusIcon)

    private val actionIcon: ImageView = itemView.findViewById(R.id.appStatusView)

    private val actionText: TextView = itemView.findViewById(R.id.appStatusTextView)

    private val infoText: TextView = itemView.findViewById(R.id.infoText)

    private val infoIcon: ImageView = itemView.findViewById(R.id.infoIcon)

    private val featuredView: View = itemView.findViewById(R.id.featuredView)

    private val actionButton: View = itemView.findViewById(R.id.status)

    /**
     * Read when a click happens, not when the listener is registered. A null value means the click
     * does nothing.
     */
    private var clickCallback: (() -> Unit)? = null

    private var actionCallback: (() -> Unit)? = null

    init {
        itemView.setOnClickListener { clickCallback?.invoke() }
        actionButton.setOnClickListener { actionCallback?.invoke() }
    }

    override fun showOpenView() {
        openView.show()
    }

    override fun hideOpenView() {
        openView.hide()
    }

    /**
     * Chooses ic_newerversion when loading and ic_installdefault otherwise.
     */
    override fun setStatus(text: String, loading: Boolean) {
        actionText.setTextOrHide(text)
        actionIcon.setImageResource(
            if (loading) {
                R.drawable.ic_newerversion
            } else {
                R.drawable.ic_installdefault
            }
        )
        // Copies whatever visibility setTextOrHide left on the text, so the status icon appears
        // and disappears with it.
        statusIcon.visibility = actionText.visibility
    }

    /**
     * Works because the click listener is registered only in init. No later setOnClickListener
     * call makes the view clickable again after this sets it to false.
     */
    override fun setRootClickable(clickable: Boolean) {
        itemView.isClickable = clickable
    }

    override fun setOnActionClick(callback: (() -> Unit)?) {
        actionCallback = callback
    }

    override fun setOnRootClick(callback: (() -> Unit)?) {
        clickCallback = callback
    }

    override fun showUpdateBadge() {
        updateBadge.visibility = View.VISIBLE
    }

    override fun setSize(size: String) {
        sizeView.setTextOrHide(size)
    }

    override fun showFeatured() {
        featuredView.visibility = View.VISIBLE
    }

    override fun setVersion(version: String) {
        versionView.setTextOrHide(version)
    }

    /**
     * A null icon is passed as an empty string, and ic_cart is the placeholder. The into block
     * casts it.get() to ImageView and sets CENTER_CROP with the cart drawable on it.
     */
    override fun setIcon(icon: String?) {
        iconView.loadUrl(icon ?: "") {
            centerCrop()
            setPlaceholderResource(R.drawable.ic_cart)
            into {
                val view = it.get() as ImageView
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                view.setImageResource(R.drawable.ic_cart)
            }
        }
    }

    /**
     * Both listeners stay registered. Only the callbacks they call become null.
     */
    override fun clearCallbacks() {
        clickCallback = null
        actionCallback = null
    }

    override fun hideUpdateBadge() {
        updateBadge.visibility = View.GONE
    }

    override fun setTitle(title: String) {
        titleView.setTextOrHide(title)
    }

    override fun hideFeatured() {
        featuredView.visibility = View.GONE
    }

    override fun hideBadge() {
        badgeView.hide()
    }

    override fun setDownloadCount(count: Int) {
        downloadsView.setTextOrHide(count.toString())
    }

    override fun showBadge() {
        badgeView.show()
    }

    /**
     * A null rating hides both the text and its container, and any value shows them. setRating
     * receives null from the presenter for ratings of 0 or below.
     */
    override fun setRating(rating: Float?) {
        ratingView.setTextOrHide(rating?.toString())
        if (rating != null) {
            ratingContainer.show()
        } else {
            ratingContainer.hide()
        }
    }

    /**
     * Without info, the icon is cleared and the unknownCategory string is shown, so a reused
     * holder keeps no earlier category.
     */
    override fun setInfo(info: AppInfo?) {
        if (info != null) {
            infoIcon.setImageDrawable(DrawableLoader.load(info.icon, context.resources))
            infoText.setText(info.name)
        } else {
            infoIcon.setImageDrawable(null)
            infoText.setText(R.string.unknownCategory)
        }
    }

}
