package app.profile

import app.list.adapter.ListItem
import app.model.UploadItem

/**
 * Turns what the server says about a profile into the screen's rows.
 */
interface DataConverter {
    /**
     * statuses and uploads may be null. isSelf adds the rows only the owner sees.
     */
    fun convertItems(info: ProfileInfo, statuses: List<Int>?, uploads: List<UploadItem>?, isSelf: Boolean): List<ListItem>
    fun emptyStateItems(): List<ListItem>
    fun convertReferences(uploads: List<UploadItem>): List<ItemReference>
}
