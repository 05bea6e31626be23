/*
 * Holds the views of item_text and implements TextPostView for it. The click listeners are set
 * once, in init, and call whichever callbacks were stored last. A bind therefore only swaps the
 * stored lambdas, and clearCallbacks empties them.
 */
package text

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.avatar.UserIconViewImpl
import app.common.setTextOrHide
import app.icon.UserIcon
import app.list.adapter.BaseViewHolder
import com.mirorix.appsend.R

class TextViewHolder(view: View) : BaseViewHolder(view), TextPostView {

    private val userIconView = UserIconViewImpl(view.findViewById(R.id.imageUserIcon))
    private val nameView: TextView = view.findViewById(R.id.textName)
    private val timeView: TextView = view.findViewById(R.id.textTimestamp)
    private val textView: TextView = view.findViewById(R.id.textDescription)
    private val moreView: View = view.findViewById(R.id.imageMore)
    /**
     * Null before the first bind and after clearCallbacks, so a tap at those times does nothing.
     */
    private var onRootClick: (() -> Unit)? = null
    private var onMoreClick: (() -> Unit)? = null

    init {
        // The whole row's click goes through the stored callback rather than a listener set on
        // each bind.
        view.setOnClickListener { onRootClick?.invoke() }
        moreView.setOnClickListener { onMoreClick?.invoke() }
    }

    /**
     * The name and the time use setTextOrHide, while the post text below is set as it comes.
     */
    override fun setName(name: String) = nameView.setTextOrHide(name)

    override fun setUserIcon(userIcon: UserIcon) = userIconView.bind(userIcon)

    override fun setTime(time: String) = timeView.setTextOrHide(time)

    override fun setText(text: String) {
        textView.text = text
    }

    override fun showMore(visible: Boolean) {
        moreView.isVisible = visible
    }

    override fun setOnRootClick(onClick: () -> Unit) {
        onRootClick = onClick
    }

    override fun setOnMoreClick(onClick: () -> Unit) {
        onMoreClick = onClick
    }

    override fun clearCallbacks() {
        // Both callbacks are dropped, so the holder no longer refers to the item or the listener
        // of its last bind.
        onRootClick = null
        onMoreClick = null
    }
}
