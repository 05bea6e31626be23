/*
 * Builds a chat list item from a Message, the message before it and an optional Sender. Timestamps
 * are read as seconds and scaled to milliseconds before both formatters run. Type 0 messages
 * become an IncomingMessageItem or OutgoingMessageItem with a quote and a chosen profile string.
 * Every other type becomes an OutgoingMessageItem with the default sender.
 */
package app.data

import app.incoming.IncomingMessageItem
import app.list.adapter.ListItem
import app.model.Message
import app.outgoing.OutgoingMessageItem
import app.quote.Quote
import app.sender.Sender
import java.text.DateFormat

class MessageItemFactory(
    private val timeFormatter: DateFormat,
    private val dateFormatter: DateFormat,
    private val resourceProvider: ResourceProvider
) : MessageFormatter {

    override fun format(
        message: Message,
        prev: Message?,
        sender: Sender?
    ): ListItem {

        val time = timeFormatter.format(message.getTimestamp() * 1000L)
        var date: String? = dateFormatter.format(message.getTimestamp() * 1000L)

        // A missing previous message yields 0, so showSeparator is false. Otherwise a day break
        // appears only when the two formatted days differ, such as a message sent one day after
        // the previous one.
        val prevDate = (prev?.getTimestamp() ?: 0L) * 1000L
        val showSeparator = prevDate > 0 && date != dateFormatter.format(prevDate)
        // Long.MAX_VALUE timestamps never get a date
        val isLast = (prev?.getTimestamp() ?: 0L) == Long.MAX_VALUE || message.getTimestamp() == Long.MAX_VALUE
        // The day label is kept for a group's first message (position 0) or where a day break
        // falls. For example, position 2 on the same day as prev gets null, while position 2 on a
        // new day keeps its label.
        if ((message.getGroupPosition() != 0 && !showSeparator) || isLast) {
            date = null
        }

        if (message.getType() == 0) {

            val quote = message.getQuote()?.let {
                Quote(it.getAuthor(), it.getText(), it.getMessageId(),
                    it.getMessageType(), it.getPosition())
            }

            val profileUrl: String
            var available = false

            // A quote takes priority, so the profile string falls back to the resource default
            // even when the sender is available. Only an available Sender supplies its name and
            // sets available to true.
            if (quote != null) {

                profileUrl = resourceProvider.getDefaultSender()
                available = false

            } else if (sender != null && sender.isAvailable()) {

                available = true
                profileUrl = sender.getName()

            } else {

                available = false
                profileUrl = message.getSenderName()
            }

            return if (message.isOutgoing()) {

                OutgoingMessageItem(
                    message.getId().toLong(),
                    message.getStatus(),
                    message.getId(),
                    message.getGroupPosition(),
                    message.getType(),
                    message.getFlags(),
                    message.getContent(),
                    profileUrl,
                    time,
                    date,
                    quote,
                    available
                )

            } else {

                IncomingMessageItem(
                    message.getId().toLong(),
                    message.getStatus(),
                    message.getId(),
                    message.getGroupPosition(),
                    message.getType(),
                    message.getFlags(),
                    message.getContent(),
                    profileUrl,
                    time,
                    date,
                    quote,
                    message.getSenderAvatar(),
                    true,
                    available
                )
            }

        } else {

            // Non-zero types ignore isOutgoing, the quote and the sender, and always produce an
            // outgoing-style item marked unavailable.
            return OutgoingMessageItem(
                message.getId().toLong(),
                message.getStatus(),
                message.getId(),
                message.getGroupPosition(),
                message.getType(),
                message.getFlags(),
                message.getContent(),
                resourceProvider.getDefaultSender(),
                time,
                date,
                null,
                false
            )
        }
    }
}
