/*
 * Row view contract for a text row whose edits are reported to a nullable listener.
 */
package whatsnew.list

import app.list.adapter.ItemView

interface WhatsNewView : ItemView {

    fun setText(text: String)

    fun setTextChangeListener(listener: ((String) -> Unit)?)
}
