/*
 * Binds a DescriptionItem into a DescriptionView, showing or clearing the required-field error,
 * and forwards text changes from that view to the upload form listener.
 */
package description

import app.category.UploadFormListener
import app.list.adapter.ItemPresenter

class DescriptionPresenter(private val listener: UploadFormListener) : ItemPresenter<DescriptionView, DescriptionItem> {

    override fun bind(view: DescriptionView, item: DescriptionItem, position: Int) {
        view.setText(item.text)
        if (item.errorRequiredField) {
            view.showError()
        } else {
            view.clearError()
        }
        // This is set after setText, so the text written during binding is not passed on through
        // this listener.
        view.setTextListener(::dispatchText)
    }

    private fun dispatchText(text: String) {
        listener.onDescriptionChanged(text)
    }
}
