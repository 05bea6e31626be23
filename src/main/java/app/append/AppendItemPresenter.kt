/*
 * Binds an append row by sending each click on it to the listener's onSubmit.
 */
package app.append

import app.list.adapter.ItemPresenter
import postsubmit.SubmitListener

class AppendItemPresenter(private val listener: SubmitListener) : ItemPresenter<AppendItemView, AppendItem> {

    override fun bind(view: AppendItemView, item: AppendItem, position: Int) {
        view.setOnClick { listener.onSubmit() }
    }

}
