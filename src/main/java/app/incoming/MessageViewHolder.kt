/*
 * Fills a message row from its presenter: the text with its profile, time, date and availability
 * labels, an optional quote block, the avatar and the tap handlers. Each view is looked up once,
 * when the holder is built. Every setter writes each view it touches on every call, so a reused
 * holder shows the new row and nothing of the last one.
 */
package app.incoming

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import app.list.adapter.BaseViewHolder
import app.quote.Quote
import com.mirorix.appsend.R
import imageloader.centerCrop
import imageloader.loadUrl
import imageloader.setPlaceholderResource

/**
 * The holder of both message rows; only the incoming layout has an avatar.
 */
class MessageViewHolder(view: View) : BaseViewHolder(view), MessageView {

    private val contentView: TextView = view.findViewById(R.id.message_content)
    private val profileView: TextView = view.findViewById(R.id.message_profile)
    private val timeView: TextView = view.findViewById(R.id.message_time)
    private val dateView: TextView = view.findViewById(R.id.message_date)
    private val availableView: View = view.findViewById(R.id.message_available)
    private val quoteView: View = view.findViewById(R.id.message_quote)
    private val quoteAuthorView: TextView = view.findViewById(R.id.message_quote_author)
    private val quoteTextView: TextView = view.findViewById(R.id.message_quote_text)
    /**
     * Nullable so the same holder works with a layout that lacks this view; setAvatar then does
     * nothing.
     */
    private val avatarView: ImageView? = view.findViewById(R.id.message_avatar)

    override fun setMessage(content: String?, profile: String?, time: String, date: String?, available: Boolean) {
        contentView.text = content
        profileView.setTextOrHide(profile)
        timeView.text = time
        dateView.setTextOrHide(date)
        // Both branches set visibility, so a reused holder never keeps the previous row's marker.
        if (available) availableView.show() else availableView.hide()
    }

    override fun setQuote(quote: Quote?) {
        // Hiding as well as showing keeps a reused holder from showing the last row's quote.
        if (quote == null) {
            quoteView.hide()
        } else {
            quoteView.show()
            quoteAuthorView.text = quote.author
            quoteTextView.text = quote.text
        }
    }

    override fun setAvatar(url: String?) {
        // A null url is passed as an empty string; centerCrop and the image_stub placeholder apply
        // to every load.
        avatarView?.loadUrl(url.orEmpty()) {
            centerCrop()
            setPlaceholderResource(R.drawable.image_stub)
        }
    }

    override fun setListeners(click: () -> Unit, longClick: () -> Unit) {
        itemView.setOnClickListener { click() }
        itemView.setOnLongClickListener {
            // Returning true consumes the long press, so no click is delivered after it.
            longClick()
            true
        }
    }

    /**
     * Drops both listeners, so the released holder no longer runs the last row's actions.
     */
    override fun clearCallbacks() {
        itemView.setOnClickListener(null)
        itemView.setOnLongClickListener(null)
    }
}
