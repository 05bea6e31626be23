/*
 * Holds the widgets of one rating row and implements RatingView so a presenter can fill them. The
 * row gets a single click listener at construction, and it forwards to the action the presenter
 * last set. Rebinding therefore only swaps the stored lambda, and clearCallbacks detaches it
 * without replacing the Android listener.
 */
package app.rating

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import app.common.setTextOrHide
import app.list.adapter.BaseViewHolder
import app.icon.UserIcon
import app.avatar.UserIconView
import app.avatar.UserIconViewImpl

class RatingViewHolder(view: View) : BaseViewHolder(view), RatingView {

    /**
     * Mutable so a recycled holder can take the next item's action.
     */
    private var clickAction: (() -> Unit)? = null
    /**
     * The avatar image is wrapped once in UserIconViewImpl, which setUserIcon delegates to.
     */
    private val avatarView: UserIconView = UserIconViewImpl(view.findViewById(R.id.rating_item_avatar))
    private val nameView: TextView = view.findViewById(R.id.rating_item_name)
    private val ratingBar: RatingBar = view.findViewById(R.id.rating_item_rating)
    private val dateView: TextView = view.findViewById(R.id.rating_item_date)
    private val commentView: TextView = view.findViewById(R.id.rating_item_comment)

    init {
        // Registered once here, never re-registered in setClickAction.
        view.setOnClickListener { dispatchClick(this, it) }
    }

    private fun dispatchClick(holder: RatingViewHolder, v: View) {
        // A null action, for example after clearCallbacks, makes the click a no-op.
        holder.clickAction?.invoke()
    }

    override fun clearCallbacks() {
        this.clickAction = null
    }

    override fun setClickAction(value: (() -> Unit)?) {
        this.clickAction = value
    }

    override fun setComment(comment: String?) {
        commentView.setTextOrHide(comment)
    }

    override fun setRating(rating: Float) {
        // The float is passed straight through, with no scaling or clamping in this class.
        ratingBar.rating = rating
    }

    override fun setDate(date: String) {
        dateView.setTextOrHide(date)
    }

    override fun setName(name: String) {
        nameView.setTextOrHide(name)
    }

    override fun setUserIcon(userIcon: UserIcon) {
        avatarView.bind(userIcon)
    }
}
