/*
 * Binds a SubmitItem: edit mode picks the add label and otherwise the remove label, enabled
 * toggles the button, and every bind sets a new callback that forwards clicks to onSubmitClicked.
 */
package submit.list

import app.category.UploadFormListener
import app.list.adapter.ItemPresenter

class SubmitItemPresenter(
    private val listener: UploadFormListener
) : ItemPresenter<SubmitItemView, SubmitItem> {

    override fun bind(view: SubmitItemView, item: SubmitItem, position: Int) {
        when {
            item.editMode -> view.setAddLabel()
            else -> view.setRemoveLabel()
        }
        if (item.enabled) view.showButton() else view.hideButton()
        view.setCallback { listener.onSubmitClicked() }
    }
}
