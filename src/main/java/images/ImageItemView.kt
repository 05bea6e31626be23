/*
 * An image row's view: shows the image and its remote mark, takes open and delete actions.
 */
package images

import app.list.adapter.ItemView

interface ImageItemView : ItemView {

    fun bindItem(item: ImageItem)

    fun setRemoteIndicator(remote: Boolean)

    fun setOpenAction(action: () -> Unit)

    fun setDeleteAction(action: () -> Unit)
}
