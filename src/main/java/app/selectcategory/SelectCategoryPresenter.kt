/*
 * Fills a SelectCategoryView from a SelectCategoryItem: it shows the category, shows or hides the
 * check icon by the error flag, and sends clicks to the form listener.
 */
package app.selectcategory

import app.category.UploadFormListener
import app.list.adapter.ItemPresenter

class SelectCategoryPresenter(private val listener: UploadFormListener) :
    ItemPresenter<SelectCategoryView, SelectCategoryItem> {

    override fun bind(view: SelectCategoryView, item: SelectCategoryItem, position: Int) {
        view.bindCategory(item.category)

        if (item.errorRequiredField) {
            view.showCheck()
        } else {
            view.hideCheck()
        }

        view.setOnClickCallback { listener.onClick() }
    }

}
