package submit.list

import app.list.adapter.ItemView

/** The submit row's view. */
interface SelectCategoryView : ItemView {

    fun setAddLabel()

    fun setRemoveLabel()

    fun showButton()

    fun hideButton()

    fun setCallback(callback: () -> Unit)
}
