/*
 * A category row's view: the category, a check mark shown or hidden, and a tap callback.
 */
package app.selectcategory

import app.list.adapter.ItemView
import app.model.AppInfo

interface SelectCategoryView : ItemView {

    /** null: no category chosen yet. */
    fun bindCategory(category: AppInfo?)

    fun showCheck()

    fun hideCheck()

    fun setOnClickCallback(callback: (() -> Unit)?)
}
