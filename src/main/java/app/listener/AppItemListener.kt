package app.listener

import app.listing2.AppItem

/**
 * What a removable-app row reports: its update flag seen once, a tap on the row, a tap on its
 * action.
 */
interface AppItemListener {

    /**
     * Lets the owner mark the update as seen so it is not reported again.
     */
    fun onUpdateReceived(item: AppItem)

    fun onItemClick(item: AppItem)

    fun onActionClick(item: AppItem)
}
