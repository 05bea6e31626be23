/*
 * An item view that only takes the action run on a tap.
 */
package app.selritro

import app.list.adapter.ItemView

interface SelriTroView : ItemView {

    fun setClickAction(action: () -> Unit)
}
