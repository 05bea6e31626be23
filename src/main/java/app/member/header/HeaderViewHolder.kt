/*
 * An Android view holder that implements HeaderView over the header layout. It looks up its child
 * views once and gives the presenter setters to show and hide them, set their text and attach
 * click actions.
 */
package app.member.header

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import app.avatar.UserIconView
import app.avatar.UserIconViewImpl
import app.list.adapter.BaseViewHolder
import app.icon.UserIcon

class HeaderViewHolder(view: View) : BaseViewHolder(view), HeaderView {

    /**
     * Click actions live in fields that the view listeners read at click time, so clearCallbacks
     * can disable them without touching the views.
     */
    private var nameClickAction: (() -> Unit)? = null
    private var subscribeClickAction: (() -> Unit)? = null
    private var blockClickAction: (() -> Unit)? = null
    private val resources = itemView.resources
    /**
     * The avatar wrapper is built over the container view once per holder and rebound on each
     * setUserIcon call.
     */
    private val avatarView: UserIconView = UserIconViewImpl(itemView.findViewById(R.id.container))
    private val nameView = itemView.findViewById<TextView>(R.id.name)
    private val subtitleView = itemView.findViewById<TextView>(R.id.time)
    private val onlineIndicator = itemView.findViewById<View>(R.id.onlineIndicator)
    private val subscribeButton = itemView.findViewById<View>(R.id.subscribeButton)
    private val blockButton = itemView.findViewById<View>(R.id.blockButton)

    override fun showSubscribeButton() {
        subscribeButton.show()
    }

    override fun setSubtitle(value: String) {
        subtitleView.setTextOrHide(value)
    }

    override fun setNameClickAction(action: (() -> Unit)?) {
        nameClickAction = action
        // A non-null action installs a listener that calls whatever the field holds when clicked;
        // null removes the listener entirely.
        nameView.setOnClickListener(if (action != null) {
            { nameClickAction?.invoke() }
        } else null)
    }

    override fun setSubscribeClickAction(action: (() -> Unit)?) {
        subscribeClickAction = action
        subscribeButton.setOnClickListener(if (action != null) {
            { subscribeClickAction?.invoke() }
        } else null)
    }

    override fun setBlockClickAction(action: (() -> Unit)?) {
        blockClickAction = action
        blockButton.setOnClickListener(if (action != null) {
            { blockClickAction?.invoke() }
        } else null)
    }

    override fun hideSubscribeButton() {
        subscribeButton.hide()
    }

    override fun showBlockButton() {
        blockButton.show()
    }

    override fun hideBlockButton() {
        blockButton.hide()
    }

    override fun clearCallbacks() {
        // The listeners stay attached after this, but they find null fields and do nothing until a
        // new action is set.
        nameClickAction = null
        subscribeClickAction = null
        blockClickAction = null
    }

    override fun setName(name: String) {
        nameView.setTextOrHide(name)
    }

    override fun setUserIcon(userIcon: UserIcon) {
        avatarView.bind(userIcon)
    }

    override fun showNameArrow() {
        // Places ic_edit on the right side of the name at its intrinsic size and clears the other
        // three compound drawables.
        nameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ResourcesCompat.getDrawable(resources, R.drawable.ic_edit, null), null)
    }

    override fun setOnline(online: Boolean) {
        // GONE rather than INVISIBLE, so the indicator of an offline user takes no layout space.
        onlineIndicator.visibility = if (online) View.VISIBLE else View.GONE
    }
}
