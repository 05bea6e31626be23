/*
 * A list row whose checked state is set and reported back.
 */
package app.exclusive

import app.list.adapter.ItemView

interface ExclusiveItemView : ItemView {

    fun setChecked(value: Boolean)

    fun setOnCheckedChange(listener: (Boolean) -> Unit)
}
