/*
 * A text input row: a length limit, its text, a required-field error that can be cleared, and an
 * edit listener.
 */
package textinput

import app.list.adapter.ItemView

interface TextInputView : ItemView {

    fun setMaxLength(maxLength: Int)

    fun setText(text: String)

    fun showRequiredError()

    fun clearError()

    fun setTextListener(listener: (String) -> Unit)
}
