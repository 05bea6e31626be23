package app.selectapp

import app.list.adapter.ItemView

/**
 * An app row as its presenter fills it: icon, title, details and a tap action.
 */
interface SelectAppView : ItemView {

    /** The app's icon, from its package (an app:// url); null: none chosen. */
    fun setIcon(url: String?)

    fun setTitle(text: String)

    fun setDetails(text: String)

    fun setClickAction(action: () -> Unit)
}
