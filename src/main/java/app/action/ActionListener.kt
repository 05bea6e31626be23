package app.action

import app.listing.AppItem

/**
 * What an app row with an action reports: its new flag seen once, a tap on the row, a tap on its
 * action.
 */
interface ActionListener {

    /**
     * Meant to fire once per item, when its new flag has been seen.
     */
    fun onItemViewed(item: AppItem)

    fun onPrimaryClick(item: AppItem)

    /**
     * The action button, as opposed to a tap on the row itself.
     */
    fun onSecondaryClick(item: AppItem)
}
