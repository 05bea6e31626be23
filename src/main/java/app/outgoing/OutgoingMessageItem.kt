package app.outgoing

import app.list.adapter.ListItem
import app.quote.Quote

/**
 * A message of the user's own (or a service message), as MessageItemFactory builds it: the text,
 * the sender name, its time, the date separator (null when none shows), the quoted message and
 * whether the sender is available.
 */
data class OutgoingMessageItem(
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
    val available: Boolean
) : ListItem
