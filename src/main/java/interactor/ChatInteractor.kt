/*
 * Binds an incoming message row: it fills the content and quote, adds the avatar when the item
 * asks for one, then gives the row, its message id and position to the chat screen.
 */
package interactor

import app.incoming.IncomingMessageItem
import app.incoming.MessageView
import app.list.adapter.ItemPresenter
import com.mirorix.appsend.screen.chat.ChatScreen

/**
 * Binds the incoming message rows; their taps go to the chat screen.
 */
class ChatInteractor(private val screen: ChatScreen) : ItemPresenter<MessageView, IncomingMessageItem> {

    override fun bind(view: MessageView, item: IncomingMessageItem, position: Int) {
        view.setMessage(item.content, item.profile, item.time, item.date, item.available)
        view.setQuote(item.quote)
        // The outgoing rows' binder, ChatModel, never sets an avatar; incoming rows set one only
        // when showAvatar is true.
        if (item.showAvatar) view.setAvatar(item.avatar)
        screen.bindRow(view, item.messageId, position)
    }
}
