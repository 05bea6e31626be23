package ratings

import rating.RatingItem

/** What a rating row reports: its paging trigger, a tap (or the menu's rate) and the menu's delete. */
interface RatingListener {
    /**
     * Gets the row that triggers loading the next page.
     */
    fun onLoadMore(item: RatingItem)
    fun onRate(item: RatingItem)
    fun onMenu(item: RatingItem)
}
