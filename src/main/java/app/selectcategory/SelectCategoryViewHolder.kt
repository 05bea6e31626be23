/*
 * Row view holder that implements SelectCategoryView. It finds its child views once, keeps a click
 * callback set by the presenter, and shows either a category or a placeholder. The container
 * listener is registered only in init and calls whatever callback is stored at click time, so
 * rebinding or clearing needs no new listener.
 */
package app.selectcategory

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.DrawableLoader
import app.common.hide
import app.common.show
import app.list.adapter.BaseViewHolder
import app.model.AppInfo

class SelectCategoryViewHolder(view: View) : BaseViewHolder(view), SelectCategoryView {
    /**
     * This is null until setOnClickCallback runs, and again after clearCallbacks; a click then
     * does nothing.
     */
    private var onClickCallback: (() -> Unit)? = null
    private val context = view.context
    private val container: View = view.findViewById(R.id.select_category_container)
    private val imageView: ImageView = view.findViewById(R.id.select_category_icon)
    private val textView: TextView = view.findViewById(R.id.select_category_text)
    private val checkIcon: View = view.findViewById(R.id.select_category_check)

    init {
        container.setOnClickListener { onContainerClicked(it) }
    }

    private fun onContainerClicked(view: View) {
        onClickCallback?.invoke()
    }

    override fun hideCheck() {
        checkIcon.hide()
    }

    override fun showCheck() {
        checkIcon.show()
    }

    override fun setOnClickCallback(callback: (() -> Unit)?) {
        this.onClickCallback = callback
    }

    override fun clearCallbacks() {
        this.onClickCallback = null
    }

    override fun bindCategory(category: AppInfo?) {
        if (category != null) {
            val resources = context.resources
            imageView.setImageDrawable(DrawableLoader.load(category.icon, resources))
            textView.setText(category.name)
        } else {
            // With no category, a placeholder icon and default text replace any values left from
            // an earlier binding of this row.
            imageView.setImageResource(R.drawable.account_placeholder)
            textView.setText(R.string.category_view_header_default_name_when_null)
        }
    }
}
