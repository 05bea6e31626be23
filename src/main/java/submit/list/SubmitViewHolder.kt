/*
 * The click listener is set once and calls whichever callback is current, so binding only swaps
 * the lambda, and after clearCallbacks clicks do nothing. hideButton and showButton call disable
 * and enable on the button.
 */
package submit.list

import android.view.View
import android.widget.Button
import app.common.disable
import app.common.enable
import app.list.adapter.BaseViewHolder

class SubmitViewHolder(view: View) : BaseViewHolder(view), SubmitItemView {

    private val context = view.context
    private val button: Button = view.findViewById(R.id.button)
    private var callback: (() -> Unit)? = null

    init {
        button.setOnClickListener { callback?.invoke() }
    }

    override fun hideButton() = button.disable()

    override fun showButton() = button.enable()

    override fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun clearCallbacks() {
        this.callback = null
    }

    override fun setAddLabel() = button.setText(context.getText(R.string.add_to_list))

    override fun setRemoveLabel() = button.setText(context.getText(R.string.remove_from_list))
}
