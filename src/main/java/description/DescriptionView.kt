/*
 * Lets the description row's presenter set its text, mark an error and hear edits.
 */
package description

import app.list.adapter.ItemView

/** The description row's view. */
interface DescriptionView : ItemView {

    fun setText(text: String)

    fun showError()

    fun clearError()

    fun setTextListener(listener: (String) -> Unit)
}
