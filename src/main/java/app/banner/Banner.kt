/*
 * Profile status rows. BannerItem carries a server status code, BannerPresenter turns that code
 * into a text and an optional button, and BannerViewHolder shows them. BannerBlueprint ties the
 * presenter to items of this type and to the profile_banner layout.
 */
package app.banner

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import app.common.hide
import app.common.show
import app.list.adapter.BaseViewHolder
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ItemView
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import app.profile.DataPresenter
import com.mirorix.appsend.R

/**
 * A status line on the profile; [status] is one of the server's codes below.
 */
data class BannerItem(override val id: Long, val status: Int) : ListItem {
    companion object {
        const val UNVERIFIED = 100
        const val BLOCKED = 200
        /** The user's uploads are being processed; the screen keeps its loading bar on. */
        const val PROCESSING = 300
    }
}

/**
 * A line of text with an optional button (the banner, placeholder and timeline rows).
 */
interface BannerView : ItemView {
    fun setText(@StringRes text: Int)
    /** A null action hides the button. */
    fun setAction(@StringRes label: Int, action: (() -> Unit)?)
}

class BannerPresenter(private val presenter: DataPresenter) : ItemPresenter<BannerView, BannerItem> {

    /**
     * UNVERIFIED offers verification, PROCESSING offers a refresh, and every other code gets no
     * button.
     */
    override fun bind(view: BannerView, item: BannerItem, position: Int) {
        when (item.status) {
            BannerItem.UNVERIFIED -> {
                view.setText(R.string.profile_unverified)
                view.setAction(R.string.profile_verify) { presenter.openDetails() }
            }
            BannerItem.PROCESSING -> {
                view.setText(R.string.profile_processing)
                view.setAction(R.string.action_refresh) { presenter.refresh() }
            }
            else -> {
                // 200 shows the blocked text; any unlisted code, such as 0, shows the general
                // status text.
                view.setText(if (item.status == BannerItem.BLOCKED) R.string.profile_blocked else R.string.profile_status)
                // The label 0 is never used, because a null action hides the button.
                view.setAction(0, null)
            }
        }
    }
}

class BannerBlueprint(override val presenter: BannerPresenter) : ItemDelegate<BannerView, BannerItem> {

    override val viewHolderFactory = BannerViewHolder.creator

    override fun accepts(item: ListItem) = item is BannerItem
}

class BannerViewHolder(view: View) : BaseViewHolder(view), BannerView {

    private val textView: TextView = view.findViewById(R.id.banner_text)
    private val button: Button = view.findViewById(R.id.banner_action)
    private var action: (() -> Unit)? = null

    init {
        // The listener is set once and reads action at tap time, so each rebind swaps the
        // behaviour without adding listeners.
        button.setOnClickListener { action?.invoke() }
    }

    override fun setText(text: Int) = textView.setText(text)

    override fun setAction(label: Int, action: (() -> Unit)?) {
        this.action = action
        if (action == null) {
            button.hide()
        } else {
            button.setText(label)
            button.show()
        }
    }

    override fun clearCallbacks() {
        // This drops the lambda and with it the reference to the presenter; a tap afterwards does
        // nothing.
        action = null
    }

    companion object {
        val creator = ViewHolderFactory.Creator(R.layout.profile_banner) { _, view -> BannerViewHolder(view) }
    }
}
