/*
 * Backs a description row with an EditText. One TextWatcher is registered per holder and reports
 * each finished edit to whichever listener is current, so rebinding only swaps that listener
 * instead of adding more watchers. The error is shown as the EditText's error text, taken from a
 * string resource.
 */
package description

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.list.adapter.BaseViewHolder

class DescriptionViewHolder(view: View) :
    BaseViewHolder(view), DescriptionView {

    private val resources: Resources = view.resources

    private var textListener: ((String) -> Unit)? = null

    private val editText: EditText = view.findViewById(R.id.description_edit)

    init {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // With no listener set, for example after clearCallbacks, the edit is dropped.
                textListener?.invoke(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    /**
     * Text set from code also fires afterTextChanged, so it reaches any listener that is already
     * set.
     */
    override fun setText(text: String) {
        editText.setText(text)
    }

    override fun showError() {
        editText.error = resources.getString(R.string.error_field_required)
    }

    override fun clearError() {
        editText.error = null
    }

    override fun setTextListener(listener: (String) -> Unit) {
        this.textListener = listener
    }

    /**
     * Only the text listener is dropped; the watcher itself stays registered.
     */
    override fun clearCallbacks() {
        textListener = null
    }
}
