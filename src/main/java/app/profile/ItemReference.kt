package app.profile

/**
 * Points at one of a profile's uploads by its id (the paging cursor).
 */
data class ItemReference(val id: Long)
