package app.info

/**
 * Words a past time relative to now ("today", "yesterday", "3 days ago"...).
 */
interface RelativeTimeFormatter {
    /**
     * Meant for past times; every wording it gives speaks of the past.
     */
    fun format(time: Long): String
}
