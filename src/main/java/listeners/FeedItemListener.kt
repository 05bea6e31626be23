package listeners

import app.feed2.FeedItem

/** What a feed row reports: shown for the first time, tapped, long-pressed. */
interface FeedItemListener {
    fun onViewed(item: FeedItem)
    /**
     * A tap comes here; a long press goes to onSecondaryAction.
     */
    fun onPrimaryAction(item: FeedItem)
    fun onSecondaryAction(item: FeedItem)
}
