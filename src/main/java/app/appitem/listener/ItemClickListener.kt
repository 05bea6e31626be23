package app.appitem.listener

import app.appitem.AppItem

/**
 * Told when an app tile is tapped.
 */
interface ItemClickListener {
    /**
     * Receives the tapped tile's item, not its position.
     */
    fun onItemClick(item: AppItem)
}
