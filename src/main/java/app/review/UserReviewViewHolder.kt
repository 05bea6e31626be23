/*
 * Shows one review row's widgets and forwards user taps to a single replaceable action. The
 * presenter pushes values in through the show methods and installs the action with setClickAction.
 * Clicks on the root view and rating changes made by the user both run that action, and
 * clearCallbacks detaches it so later taps do nothing.
 */
package app.review

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import app.common.setTextOrHide
import app.icon.UserIcon
import app.avatar.UserIconView
import app.avatar.UserIconViewImpl
import app.list.adapter.BaseViewHolder

class UserReviewViewHolder(view:View):BaseViewHolder(view), UserReviewView {
	private val userIcon:UserIconView = UserIconViewImpl(view.findViewById<View>(R.id.user_icon))
	private val nameView = view.findViewById<TextView>(R.id.user_name)
	private val ratingBar = view.findViewById<RatingBar>(R.id.rating)
	private val dateView = view.findViewById<TextView>(R.id.date)
	private val textView = view.findViewById<TextView>(R.id.text)

	private var clickAction:(() -> Unit)? = null
	private val rootView = view.findViewById<View>(R.id.root_view)

	init {
		rootView.setOnClickListener(::onRootClick)
		// Calling setRating from showRating reports fromUser as false, so rebinding a row never
		// fires the action.
		ratingBar.setOnRatingBarChangeListener{_, _, fromUser ->
			if (fromUser) {
				clickAction?.invoke()
			}
		}
	}

	private fun onRootClick(view:View) {
		// Does nothing while no action is set, for example after clearCallbacks.
		clickAction?.invoke()
	}

	override fun setClickAction(action:() -> Unit) {
		this.clickAction = action
	}

	override fun clearCallbacks() {
		clickAction = null
	}

	override fun showUserIcon(userIcon:UserIcon) {
		this.userIcon.bind(userIcon)
	}

	override fun showName(name:String) {
		nameView.setTextOrHide(name)
	}

	override fun showRating(rating:Float) {
		ratingBar.setRating(rating)
	}

	override fun showDate(date:String) {
		dateView.setTextOrHide(date)
	}

	override fun showText(text:String?) {
		textView.setTextOrHide(text)
	}
}
