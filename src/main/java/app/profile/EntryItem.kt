package app.profile

import app.list.adapter.ListItem

/** One value of the edited list; an entry added here and not yet submitted has a negative id. */
data class EntryItem(override val id: Long, val value: String) : ListItem
