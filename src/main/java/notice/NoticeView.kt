/*
 * A notice row's view: one of three looks, a message and an optional click.
 */
package notice

import app.list.adapter.ItemView

/** The notice row's view. */
interface NoticeView : ItemView {

    fun showInfo()

    fun showWarning()

    fun showError()

    fun setMessage(text: String)

    fun setClickAction(action: (() -> Unit)?)
}
