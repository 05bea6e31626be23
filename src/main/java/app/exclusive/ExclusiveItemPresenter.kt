/*
 * Shows the item's flag in the checkbox and reports each later toggle to the listener.
 */
package app.exclusive

import app.category.UploadFormListener
import app.list.adapter.ItemPresenter

class ExclusiveItemPresenter(private val listener: UploadFormListener) : ItemPresenter<ExclusiveItemView, ExclusiveItem> {

    override fun bind(view: ExclusiveItemView, item: ExclusiveItem, position: Int) {
        // This runs before the new callback is attached, so a programmatic change here reaches the
        // callback the holder already held.
        view.setChecked(item.value)
        view.setOnCheckedChange { isChecked -> listener.onExclusiveChanged(isChecked) }
    }

}
