package chatinfo

import app.sender.Sender

/**
 * A chat as the server describes it: its title, subtitle and avatar, and the other side's status.
 */
class ChatInfo(
    val title: String?,
    val subtitle: String?,
    val avatar: String?,
    val status: Sender
)
