package app.profile

/** A profile's editable list (Api.list): its entries and the pattern new values must match. */
class EntryList(val pattern: String?, val entries: List<EntryItem>)

/** What the editor sends (Api.submitList): new values, changed entries, ids of removed ones. */
class ListChanges(val added: List<String>, val updated: List<EntryItem>, val removed: List<Long>)

/** The server's count of what it applied; [failed] = ids it could not remove. */
class ListSummary(val added: Int, val updated: Int, val removed: Int, val failed: List<Long>)
