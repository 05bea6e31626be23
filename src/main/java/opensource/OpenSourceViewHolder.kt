/*
 * Shows a checkbox and a URL field, and reports either a check change or any text edit as the
 * current checked state plus text to one nullable change listener. setChecked and setUrl also
 * trigger these callbacks, so values written while no listener is set are not reported.
 */
package opensource

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import app.list.adapter.BaseViewHolder

class OpenSourceViewHolder(view: View) : BaseViewHolder(view), OpenSourceView {

	private val checkBox: CheckBox = view.findViewById<CheckBox>(R.id.check_box).apply {
		setOnCheckedChangeListener(::onCheckedChanged)
	}
	private val urlEditText: EditText = view.findViewById<EditText>(R.id.back_input).apply {
		addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(editable: Editable?) {
				// Pairs the new text with the checkbox's current state.
				changeListener?.invoke(checkBox.isChecked, editable.toString())
			}

			override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
		})
	}

	/**
	 * Read only inside callbacks that run after construction, by which time this null initializer
	 * has run.
	 */
	private var changeListener: ((Boolean, String) -> Unit)? = null

	private fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
		changeListener?.invoke(checked, urlEditText.text.toString())
	}

	override fun setUrl(string: String) {
		urlEditText.setText(string)
	}

	override fun clearCallbacks() {
		changeListener = null
	}

	override fun setChecked(checked: Boolean) {
		checkBox.isChecked = checked
	}

	override fun setUrlVisible(show: Boolean) {
		urlEditText.visibility = if (show) View.VISIBLE else View.GONE
	}

	override fun setChangeListener(listener: (Boolean, String) -> Unit) {
		changeListener = listener
	}

}
