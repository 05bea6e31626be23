/*
 * The submit row's button: an add or a remove label, its visibility and a tap callback.
 */
package submit.list

import app.list.adapter.ItemView

/** The submit row's view. */
interface SubmitItemView : ItemView {

    fun setAddLabel()

    fun setRemoveLabel()

    fun showButton()

    fun hideButton()

    fun setCallback(callback: () -> Unit)
}
