/*
 * Pushes a TextItem into its view and sends each later text change to the SubmitListener.
 */
package textinput

import app.list.adapter.ItemPresenter
import postsubmit.SubmitListener

class TextPresenter(private val listener: SubmitListener) : ItemPresenter<TextInputView, TextItem> {
  override fun bind(view: TextInputView, item: TextItem, position: Int) {
    with(view) {
      // This runs before setText so the filter also trims the bound text: maxLength 5 cuts
      // "abcdefg" to "abcde".
      setMaxLength(item.maxLength)
      setText(item.text)
      if (item.errorRequiredField) {
        showRequiredError()
      } else {
        clearError()
      }
      // The listener is attached after setText, so the bound text reaches any previously held
      // listener, or none, rather than this one.
      setTextListener { listener.submit(it) }
    }
  }
}
