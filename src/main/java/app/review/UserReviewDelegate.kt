/*
 * Plugs review rows into a list adapter: it claims only UserReviewItem entries, inflates
 * list_item_user_review through ViewHolderFactory.Creator, wraps each view in a
 * UserReviewViewHolder and leaves binding to the supplied presenter.
 */
package app.review

import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import android.view.View
import android.view.ViewGroup

class UserReviewDelegate(presenter:ItemPresenter<UserReviewView, UserReviewItem>):ItemDelegate<UserReviewView, UserReviewItem> {
	override val presenter = presenter

	override fun accepts(item:ListItem):Boolean = item is UserReviewItem

	override val viewHolderFactory = ViewHolderFactory.Creator(layout = R.layout.list_item_user_review, creator = ::createViewHolder)

	private fun createViewHolder(parent:ViewGroup, view:View):UserReviewViewHolder {
		return UserReviewViewHolder(view)
	}
}
