/*
 * Implements FeedView for one feed row. It binds two avatars, three texts, a publisher badge and a
 * tags area, and forwards clicks to callbacks the presenter sets. Listeners are attached once, in
 * init, and call whichever nullable action is stored at click time. Rebinding therefore just swaps
 * the lambdas, and a null action makes that click do nothing.
 */
package app.feed

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.avatar.UserIconView
import app.avatar.UserIconViewImpl
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import app.icon.UserIcon
import app.list.adapter.BaseViewHolder

class FeedViewHolder(
    view: View
) : BaseViewHolder(view), FeedView {

    /**
     * Each avatar wraps a sub-view that must contain the container and icon views UserIconViewImpl
     * looks up.
     */
    private val userAvatar: UserIconView = UserIconViewImpl(view.findViewById(R.id.user_icon))
    private val nameText: TextView = view.findViewById(R.id.user)
    private val publisherAvatar: UserIconView = UserIconViewImpl(view.findViewById(R.id.publisher_icon))
    private val titleText: TextView = view.findViewById(R.id.title)
    private val timeText: TextView = view.findViewById(R.id.time)
    private val publisherBadge: View = view.findViewById(R.id.publisher_badge)
    private val tagsView: View = view.findViewById(R.id.tags)

    private var itemClickAction: (() -> Unit)? = null
    private var tagsClickAction: (() -> Unit)? = null
    private var publisherClickAction: (() -> Unit)? = null

    /**
     * These three listeners never change; only the stored actions they read do.
     */
    init {
        view.setOnClickListener { onRootClick(it) }
        tagsView.setOnClickListener { onTagsClick(it) }
        publisherBadge.setOnClickListener { onPublisherClick(it) }
    }

    private fun onRootClick(view: View) { itemClickAction?.invoke() }
    private fun onTagsClick(view: View) { tagsClickAction?.invoke() }
    private fun onPublisherClick(view: View) { publisherClickAction?.invoke() }

    override fun setOnTagsClick(callback: (() -> Unit)?) {
        tagsClickAction = callback
    }

    override fun setPublisherIcon(icon: UserIcon) {
        publisherAvatar.bind(icon)

        // The badge is tinted with the same color as the publisher avatar's background.
        // Color.parseColor throws IllegalArgumentException for an unparsable string.
        val tintColor = ColorStateList.valueOf(Color.parseColor(icon.color))
        publisherBadge.backgroundTintList = tintColor
    }

    override fun showExpanded() {
    }

    /**
     * Item and publisher clicks then do nothing until new actions are set.
     */
    override fun clearCallbacks() {
        itemClickAction = null
        publisherClickAction = null
    }

    override fun hideExpanded() {
    }

    override fun setName(name: String) {
        nameText.setTextOrHide(name)
    }

    override fun setUserIcon(icon: UserIcon) {
        userAvatar.bind(icon)
    }

    override fun setTitle(name: String) {
        titleText.setTextOrHide(name)
    }

    override fun setOnPublisherClick(callback: (() -> Unit)?) {
        publisherClickAction = callback
    }

    override fun hideTags() {
        tagsView.hide()
    }

    override fun setTime(time: String) {
        timeText.setTextOrHide(time)
    }

    override fun showTags() {
        tagsView.show()
    }

    override fun setOnItemClick(callback: (() -> Unit)?) {
        itemClickAction = callback
    }
}
