package chatdata

/**
 * What a message carries besides its text: the links of its attachments.
 */
class ChatAttachments(val links: List<String>)
