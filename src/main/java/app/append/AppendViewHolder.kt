/*
 * Holds an append row's button and forwards each click to the callback the presenter set last.
 */
package app.append

import android.view.View
import app.list.adapter.BaseViewHolder

class AppendViewHolder(view: View) : BaseViewHolder(view), AppendItemView {

    private var onClick: (() -> Unit)? = null

    private val view = view.findViewById<View>(R.id.button)

    init {
        // onClick is read at click time, so after clearCallbacks a click does nothing.
        this.view.setOnClickListener { onClick?.invoke() }
    }

    override fun setOnClick(callback: () -> Unit) {
        onClick = callback
    }

    override fun clearCallbacks() {
        onClick = null
    }
}
