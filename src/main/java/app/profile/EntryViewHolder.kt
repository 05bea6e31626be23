/*
 * Shows one list-editor entry. The row and its remove button each get a single click listener at
 * construction, and that listener calls whichever action was last stored, so rebinding only swaps
 * the stored lambdas.
 */
package app.profile

import android.view.View
import android.widget.TextView
import app.common.hide
import app.common.show
import app.list.adapter.BaseViewHolder

class EntryViewHolder(view: View) : BaseViewHolder(view), EntryView {

    private val valueView = view.findViewById<TextView>(R.id.entry_value)
    private val removeView = view.findViewById<View>(R.id.entry_remove)
    private var clickAction: (() -> Unit)? = null
    private var removeAction: (() -> Unit)? = null

    /**
     * A click before any action is set, or after clearCallbacks, does nothing.
     */
    init {
        view.setOnClickListener { clickAction?.invoke() }
        removeView.setOnClickListener { removeAction?.invoke() }
    }

    override fun setValue(value: String) {
        valueView.text = value
    }

    override fun setRemovable(removable: Boolean) = if (removable) removeView.show() else removeView.hide()

    override fun setClickListener(listener: () -> Unit) {
        clickAction = listener
    }

    override fun setRemoveListener(listener: () -> Unit) {
        removeAction = listener
    }

    /**
     * Dropping both actions lets a recycled row hold no callbacks of an earlier item.
     */
    override fun clearCallbacks() {
        clickAction = null
        removeAction = null
    }
}
