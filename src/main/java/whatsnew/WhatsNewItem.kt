/*
 * Parcelable row data for a what's-new entry: an id and its text.
 */
package whatsnew

import android.os.Parcelable
import app.list.adapter.ListItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class WhatsNewItem(override val id: Long, val text: String) : ListItem, Parcelable
