/*
 * Item view contract that adds a click action hook to ItemView.
 */
package app.submit

import app.list.adapter.ItemView

interface SubmitView : ItemView {

    fun setClickAction(action: () -> Unit)
}
