package app.incoming

import app.list.adapter.ListItem
import app.quote.Quote

/**
 * A message from the chat's other side, as MessageItemFactory builds it: the text, who sent it,
 * its time, the date separator (null when none shows), the quoted message, the sender's avatar
 * and whether the sender is available.
 */
data class IncomingMessageItem(
    override val id: Long,
    val status: Int,
    val messageId: Int,
    val groupPosition: Int,
    val type: Int,
    val flags: Int,
    val content: String?,
    val profile: String?,
    val time: String,
    val date: String?,
    val quote: Quote?,
    val avatar: String?,
    val showAvatar: Boolean,
    val available: Boolean
) : ListItem
