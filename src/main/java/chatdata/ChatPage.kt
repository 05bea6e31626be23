package chatdata

import app.model.Message

/**
 * A run of a chat's messages, as history, range and item answers give them.
 */
class ChatPage(val messages: List<Message>)
