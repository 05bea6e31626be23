package app.review

import app.list.adapter.ItemPresenter
import app.controls.listener.DescriptionListener
import java.text.DateFormat
import java.util.Locale

class UserReviewPresenter(
	private val dateFormatter:DateFormat,
	private val locale:Locale,
	private val listener:DescriptionListener
):ItemPresenter<UserReviewView, UserReviewItem> {
	private fun notifyItemClicked(item:UserReviewItem) {
		listener.onClicked(item.score, item.text)
	}

	override fun bind(view:UserReviewView, item:UserReviewItem, position:Int) {
		view.showUserIcon(item.userIcon)
		// A blank user name falls back to the icon's name in the current language, then English, then empty
		view.showName(item.userName.let{if (it.isNullOrBlank()) null;else it}?:item.userIcon.names.get(locale.language)?:item.userIcon.names.get("en")?:"")
		view.showRating(item.score.toFloat())
		// time is passed as a Long, which DateFormat.format accepts as epoch milliseconds.
		view.showDate(dateFormatter.format(item.time))
		view.showText(item.text)
		// The click lambda captures this item, so rebinding to a new item replaces the previous
		// action.
		view.setClickAction {notifyItemClicked(item)}
	}
}
