/*
 * Wraps a row's CheckBox. A single listener set in init forwards every change, whether from the
 * user or from setChecked, to the callback the presenter last set.
 */
package app.exclusive

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import app.list.adapter.BaseViewHolder

class ExclusiveViewHolder(view: View) : BaseViewHolder(view), ExclusiveItemView {

    private var onCheckedChange: ((Boolean) -> Unit)? = null

    private val checkBox = view.findViewById<CheckBox>(R.id.checkBox)

    init {
        checkBox.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            onCheckedChange?.invoke(isChecked)
        }
    }

    /**
     * The checkbox listener stays in place, but changes reach no callback until setOnCheckedChange
     * is called again.
     */
    override fun clearCallbacks() {
        onCheckedChange = null
    }

    override fun setChecked(value: Boolean) {
        checkBox.isChecked = value
    }

    override fun setOnCheckedChange(listener: (Boolean) -> Unit) {
        onCheckedChange = listener
    }
}
