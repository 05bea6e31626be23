/*
 * The open-source row: a checkbox, a URL that can hide, and one listener getting both values.
 */
package opensource

import app.list.adapter.ItemView

interface OpenSourceView : ItemView {

    fun setChecked(checked: Boolean)

    fun setUrl(string: String)

    fun setUrlVisible(show: Boolean)

    fun setChangeListener(listener: (Boolean, String) -> Unit)
}
