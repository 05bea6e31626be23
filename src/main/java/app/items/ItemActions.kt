package app.items

import app.feed.FeedItem
import app.user.UserBrief

/**
 * What a feed entry's header row reports: it was seen selected (once), a tap on it, on its
 * publisher, on its tags.
 */
interface ItemActions {

    fun onItemExpanded(item: FeedItem)

    /**
     * Reports the item as seen selected; per the contract this happens once per item.
     */
    fun markItem(item: FeedItem)

    fun openPublisher(publisher: UserBrief)

    fun openItem(item: FeedItem)
}
