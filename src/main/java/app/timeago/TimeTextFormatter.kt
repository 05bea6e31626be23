package app.timeago

/**
 * The "created at" text for a time.
 */
interface TimeTextFormatter {
    /**
     * Gives one string per timestamp, for a row's created-at label.
     */
    fun formatTimeAgo(timestamp: Long): String
}
