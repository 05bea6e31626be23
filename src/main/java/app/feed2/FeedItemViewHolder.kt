/*
 * Implements FeedItemView over a list row. Child views are looked up once at construction, and
 * each setter or show/hide call updates one of them directly. Click handlers are installed once on
 * the root view and run whatever action was stored last. This lets a presenter swap actions on
 * every bind without registering new listeners.
 */
package app.feed2

import app.avatar.UserIconView
import app.avatar.UserIconViewImpl
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import imageloader.centerCrop
import imageloader.loadUrl
import imageloader.setPlaceholderResource
import app.list.adapter.BaseViewHolder
import app.icon.UserIcon
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class FeedItemViewHolder(view: View) : BaseViewHolder(view), FeedItemView {

    private val avatarView: ImageView = view.findViewById(R.id.feed_item_avatar)
    private val titleView: TextView = view.findViewById(R.id.feed_item_title)
    private val subtitleView: TextView = view.findViewById(R.id.feed_item_subtitle)
    private val iconView: UserIconView = view.findViewById<View>(R.id.feed_item_user_icon).let(::UserIconViewImpl)
    private val bodyView: View = view.findViewById(R.id.feed_item_body)
    private val badgeView: View = view.findViewById(R.id.feed_item_badge)
    private val flagView: View = view.findViewById(R.id.feed_item_flag)

    /**
     * When null, the root view's click handler does nothing. setClickListener and
     * setLongClickListener store these actions.
     */
    private var clickAction: (() -> Unit)? = null
    private var longClickAction: (() -> Unit)? = null

    init {
        view.setOnClickListener { clickAction?.invoke() }
        // Long clicks are consumed only when an action is set.
        view.setOnLongClickListener { longClickAction?.invoke() != null }
    }

    override fun showBody() = bodyView.run {
        background = null
        show()
    }

    override fun setSubtitle(text: String) {
        subtitleView.setTextOrHide(text)
    }

    override fun hideBody() {
        bodyView.hide()
    }

    override fun setClickListener(action: () -> Unit) {
        clickAction = action
    }

    override fun showFlag() {
        flagView.show()
    }

    override fun setLongClickListener(action: () -> Unit) {
        longClickAction = action
    }

    override fun setAvatarUrl(url: String?) {
        // A null URL is passed on as an empty string. The into block resets the view to a
        // center-cropped default thumbnail.
        avatarView.loadUrl(url ?: "") {
            centerCrop()
            setPlaceholderResource(R.drawable.default_user_thumbnail)
            into {
                (it.get()).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageResource(R.drawable.default_user_thumbnail)
                }
            }
        }
    }

    override fun showBadge() {
        badgeView.show()
    }

    /**
     * Only the click action is dropped here. The long-click action stays until
     * setLongClickListener replaces it.
     */
    override fun clearCallbacks() {
        clickAction = null
    }

    override fun hideFlag() {
        flagView.hide()
    }

    override fun setUserIcon(userIcon: UserIcon) {
        iconView.bind(userIcon)
    }

    override fun setTitle(title: String) {
        titleView.setTextOrHide(title)
    }

    override fun hideBadge() {
        badgeView.hide()
    }
}
