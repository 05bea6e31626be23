/*
 * Implements WhatsNewView over an EditText row. One TextWatcher is attached at construction and,
 * after every change, reports the full text to whichever callback is currently set. Each bind
 * replaces that callback, and clearCallbacks removes it.
 */
package whatsnew.list

import app.list.adapter.BaseViewHolder
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

class WhatsNewViewHolder(itemView: View) : BaseViewHolder(itemView),
    WhatsNewView {

    private val editText: EditText = itemView.findViewById(R.id.editText)

    private var textChangeListener: ((String) -> Unit)? = null

    init {
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Fires for programmatic setText as well as for typing, and always passes the
                // whole current text, not just the changed part.
                textChangeListener?.invoke(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

        })
    }

    override fun setTextChangeListener(listener: ((String) -> Unit)?) {
        textChangeListener = listener
    }

    override fun clearCallbacks() {
        textChangeListener = null
    }

    /**
     * This triggers the watcher, so a callback that is already set receives the new text.
     */
    override fun setText(text: String) {
        editText.setText(text)
    }
}
