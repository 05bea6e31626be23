package app.listeners

import app.applist.AppItem

/**
 * What an app-list row reports: its pending update seen once, and a tap on it.
 */
interface AppItemListener {

    /**
     * Lets the owner clear the pending update so it is handled only once.
     */
    fun onPendingUpdateHandled(item: AppItem)

    fun onItemClicked(item: AppItem)
}
