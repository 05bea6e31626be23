/*
 * An item view for the screenshots row, adding a refresh call.
 */
package app.screenshots

import app.list.adapter.ItemView

interface ScreenshotsItemView : ItemView {
    fun refresh()
}
