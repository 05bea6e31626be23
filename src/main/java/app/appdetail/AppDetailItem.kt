package app.appdetail

import android.os.Parcelable
import app.items.ItemListener
import app.list.adapter.ListItem
import app.user.UserBrief
import java.util.Locale

/**
 * An entry of a user's feed, whatever row shows it: its author, the actions allowed on it, and
 * the edge flags (expanded: the row asks for the next page when bound; loading: that page is on
 * its way).
 */
interface AppDetailItem : ListItem, Parcelable {
    val user: UserBrief
    val permissions: List<String>?
    var isExpanded: Boolean
    var isLoading: Boolean
}

/** An expanded item asks once for the page next to it, and is marked loading. */
fun AppDetailItem.consumeExpanded(listener: ItemListener) {
    if (isExpanded) {
        // Cleared before the listener is called, so a rebind while the page loads does not ask
        // again.
        isExpanded = false
        isLoading = true
        // Called after the flags change, so the listener sees the item as loading.
        listener.onAppSwipe(this)
    }
}

/** The user's name, else the icon's name for the language, else for "en". */
fun UserBrief.displayName(locale: Locale): String =
    name?.takeIf(String::isNotBlank) ?: userIcon.names[locale.language] ?: userIcon.names["en"].orEmpty()
