package app.list.adapter

/**
 * One row of a list; the id is the adapter's stable id.
 */
interface ListItem {
    /**
     * Must be unique in a list. Fixed profile rows and unsaved entries use negative ids.
     */
    val id: Long
}
