/*
 * Row view contract for a list entry that only displays a text value.
 */
package whatsnew

import app.list.adapter.ItemView

interface WhatsNewView : ItemView {
    fun showText(value: String)
}
