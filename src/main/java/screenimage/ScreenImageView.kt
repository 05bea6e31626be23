/*
 * A screenshot image row that shows its item, can hide its placeholder and takes two click
 * callbacks.
 */
package screenimage

import app.list.adapter.ItemView

interface ScreenImageView : ItemView {

    fun showImage(item: ScreenImageItem)

    fun setPlaceholderHidden(hidden: Boolean)

    fun setOnPrimaryClick(callback: () -> Unit)

    fun setOnSecondaryClick(callback: () -> Unit)
}
