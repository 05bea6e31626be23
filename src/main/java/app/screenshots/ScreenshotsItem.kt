/*
 * A list row with an id and the screenshots it contains.
 */
package app.screenshots

import app.list.adapter.ListItem
import screenshot.ScreenshotItem

data class ScreenshotsItem(
    override val id: Long,
    val items: List<ScreenshotItem>
) : ListItem
