package notice

import app.list.adapter.ItemView

/** The notice row's view. */
interface SelectCategoryView : ItemView {

    fun showInfo()

    fun showWarning()

    fun showError()

    fun setMessage(text: String)

    fun setClickAction(action: (() -> Unit)?)
}
