/*
 * Text input row that applies a length limit, text and required-field error to one EditText and
 * reports edits through a swappable callback. The TextWatcher is added once in init and reads
 * textListener on every change. Because of this, setTextListener replaces the target on each bind
 * and clearCallbacks silences it. The watcher also fires for programmatic setText calls.
 */
package textinput

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.list.adapter.BaseViewHolder

class TextViewHolder(itemView: View) : BaseViewHolder(itemView), TextInputView {
  private val resources = itemView.resources
  private val editText: EditText = itemView.findViewById(R.id.text_input_view)
  private var textListener: ((String) -> Unit)? = null

  init {
    editText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        textListener?.invoke(s.toString())
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
  }

  override fun showRequiredError() {
    editText.error = resources.getString(R.string.error_required_field)
  }

  override fun clearError() {
    editText.error = null
  }

  override fun setTextListener(listener: (String) -> Unit) {
    textListener = listener
  }

  override fun setMaxLength(maxLength: Int) {
    // Replaces the whole filter array, which drops any filters set earlier, for example from the
    // layout.
    editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
  }

  override fun setText(text: String) {
    editText.setText(text)
  }

  override fun clearCallbacks() {
    textListener = null
  }
}
