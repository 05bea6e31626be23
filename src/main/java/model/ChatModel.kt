package model

import app.incoming.MessageView
import app.list.adapter.ItemPresenter
import app.outgoing.OutgoingMessageItem
import com.mirorix.appsend.screen.chat.ChatScreen

/**
 * Binds the outgoing message rows; their taps go to the chat screen.
 */
class ChatModel(private val screen: ChatScreen) : ItemPresenter<MessageView, OutgoingMessageItem> {

    override fun bind(view: MessageView, item: OutgoingMessageItem, position: Int) {
        view.setMessage(item.content, item.profile, item.time, item.date, item.available)
        view.setQuote(item.quote)
        // Row wiring such as taps is left to the screen, keyed by message id and position.
        screen.bindRow(view, item.messageId, position)
    }
}
