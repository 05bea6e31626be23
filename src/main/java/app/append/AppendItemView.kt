/*
 * A row view that only takes the callback to run when it is tapped.
 */
package app.append

import app.list.adapter.ItemView

interface AppendItemView : ItemView {

    fun setOnClick(callback: () -> Unit)
}
