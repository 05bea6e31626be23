package app.update.list

/**
 * What an update entry's row reports: a tap on it.
 */
interface UpdateListener {

    /**
     * Receives the tapped row's FeedItem itself.
     */
    fun onItemClicked(item: FeedItem)
}
