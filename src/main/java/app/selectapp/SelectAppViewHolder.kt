/*
 * Implements SelectAppView over the row's views: each setter writes straight to the icon or one of
 * the two texts, and the stored click action runs when the container is tapped.
 */
package app.selectapp

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.list.adapter.BaseViewHolder
import com.mirorix.appsend.R
import imageloader.loadUrl
import imageloader.setPlaceholderResource

class SelectAppViewHolder(view: View) : BaseViewHolder(view), SelectAppView {

    private val icon: ImageView = view.findViewById(R.id.select_app_icon)
    private val title: TextView = view.findViewById(R.id.select_app_title)
    private val details: TextView = view.findViewById(R.id.select_app_details)
    private var clickAction: (() -> Unit)? = null

    init {
        // The listener is set once and reads clickAction at tap time, so a rebind only swaps the
        // lambda; after clearCallbacks a tap does nothing.
        view.findViewById<View>(R.id.select_app_container).setOnClickListener { clickAction?.invoke() }
    }

    override fun setIcon(url: String?) {
        if (url == null) {
            icon.setImageResource(R.drawable.account_placeholder)
        } else {
            // The loader is given account_placeholder, the same image a null url shows.
            icon.loadUrl(url) { setPlaceholderResource(R.drawable.account_placeholder) }
        }
    }

    override fun setTitle(text: String) {
        title.text = text
    }

    override fun setDetails(text: String) {
        details.text = text
    }

    override fun setClickAction(action: () -> Unit) {
        clickAction = action
    }

    override fun clearCallbacks() {
        clickAction = null
    }
}
