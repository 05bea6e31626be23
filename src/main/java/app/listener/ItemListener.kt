package app.listener

import app.items.AppItem

/**
 * What an app.items row reports: a tap, its menu's "more", and a pending selection it consumed.
 */
interface ItemListener {
    fun onItemClick(item: AppItem)
    fun onItemMenuClick(item: AppItem)
    /**
     * Called once the row has consumed its pending selection.
     */
    fun onItemUpdated(item: AppItem)
}
