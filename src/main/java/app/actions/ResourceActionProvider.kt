/*
 * Builds ActionItem entries from action names for the item loader and formats timestamps by
 * handing them to the injected RelativeTimeFormatter. Only "delete" produces an item, and any
 * other name is dropped.
 */
package app.actions

import android.content.res.Resources
import app.info.RelativeTimeFormatter
import java.util.Locale

class ResourceActionProvider(
    private val resources: Resources,
    private val locale: Locale,
    private val timeProvider: RelativeTimeFormatter
) : ItemLoader {
    // The handler always receives 1, whatever the item's position.
    private fun ((Int) -> Unit).runh() {
        invoke(1)
    }

    override fun loadItems(actions: List<String>, handler: (Int) -> Unit): List<ActionItem> {
        // The index i is the action's position in the input list, and dropped names still use up
        // positions. For example, ["share", "delete"] yields one item with index 1.
        return actions.mapIndexedNotNull { i, action ->
            when (action) {
                "delete" -> ActionItem(
                    i,
                    resources.getString(R.string.action_delete),
                    R.mipmap.ic_action_restore,
                    { handler.runh() }
                )
                else -> null
            }
        }
    }
    override fun formatTimestamp(timestamp: Long) = timeProvider.format(timestamp)
}
