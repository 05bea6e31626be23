package updates

import app.update.list.FeedItem

/**
 * What an update entry's row reports: a tap on it.
 */
interface UpdateListener {

    fun onItemClicked(item: FeedItem)
}
