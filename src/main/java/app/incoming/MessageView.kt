package app.incoming

import app.list.adapter.ItemView
import app.quote.Quote

/**
 * A message row, incoming or outgoing: its text and labels, the quoted message, the avatar, and
 * what a tap and a long press run.
 */
interface MessageView : ItemView {

    /**
     * A null profile or date hides that label in MessageViewHolder.
     */
    fun setMessage(content: String?, profile: String?, time: String, date: String?, available: Boolean)

    fun setQuote(quote: Quote?)

    fun setAvatar(url: String?)

    fun setListeners(click: () -> Unit, longClick: () -> Unit)
}
