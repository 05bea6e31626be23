/*
 * The profile's action row. FooterBlueprint accepts FooterItem rows and builds FooterViewHolder
 * from profile_footer. FooterPresenter turns the item's flags into a list of labelled actions
 * bound to the screen's DataPresenter, and the holder rebuilds one Button per action on every
 * bind.
 */
package app.screen

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.list.adapter.BaseViewHolder
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ItemView
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import app.profile.DataPresenter
import com.mirorix.appsend.R

/**
 * The profile's actions row: [isSelf] for the signed-in user's own profile, [isSubscribed] when
 * they follow the user shown.
 */
data class FooterItem(override val id: Long, val isSelf: Boolean, val isSubscribed: Boolean) : ListItem

interface FooterView : ItemView {
    /** One button per (label, action). */
    fun setActions(actions: List<Pair<Int, () -> Unit>>)
}

class FooterPresenter(private val presenter: DataPresenter) : ItemPresenter<FooterView, FooterItem> {

    override fun bind(view: FooterView, item: FooterItem, position: Int) {
        // Reviews, uploads and share always come first, in that order.
        val actions = mutableListOf<Pair<Int, () -> Unit>>(
            R.string.profile_reviews to presenter::openReviews,
            R.string.profile_uploads to presenter::openUploads,
            R.string.action_share to presenter::openShare
        )
        // The user's own profile gets edit and anyone else's gets report, so the row has four
        // buttons, or five when subscribed.
        actions += if (item.isSelf) R.string.profile_edit to presenter::openEdit
        else R.string.profile_report to presenter::openReport
        if (item.isSubscribed) {
            actions += R.string.profile_unsubscribe to presenter::removeItem
        }
        view.setActions(actions)
    }
}

class FooterBlueprint(override val presenter: FooterPresenter) : ItemDelegate<FooterView, FooterItem> {

    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.profile_footer) { _, view -> FooterViewHolder(view) }

    override fun accepts(item: ListItem) = item is FooterItem
}

class FooterViewHolder(view: View) : BaseViewHolder(view), FooterView {

    private val buttons: ViewGroup = view.findViewById(R.id.footer_buttons)

    override fun setActions(actions: List<Pair<Int, () -> Unit>>) {
        // Old buttons are removed first, since a recycled holder may still show another item's
        // actions.
        buttons.removeAllViews()
        for ((label, action) in actions) {
            buttons.addView(Button(buttons.context).apply {
                setText(label)
                setOnClickListener { action() }
            })
        }
    }

    /**
     * Removing the buttons also drops their click lambdas, which hold the presenter.
     */
    override fun clearCallbacks() = buttons.removeAllViews()
}
