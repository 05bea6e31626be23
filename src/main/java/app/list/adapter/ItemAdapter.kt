/*
 * Connects RecyclerView to the adapter presenter. Count, ids, view types and binding come from
 * that presenter, while the binder makes each holder.
 */
package app.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class ItemAdapter(
    private val adapterPresenter: AdapterPresenter,
    private val binder: Binder
) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int = adapterPresenter.getCount()

    override fun getItemId(position: Int): Long = adapterPresenter.getItemId(position)

    override fun getItemViewType(position: Int): Int = adapterPresenter.getViewType(position)

    /**
     * The view type is a delegate's index, and the lambda inflates that delegate's layout into the
     * parent without attaching it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        binder.createViewHolder(parent, viewType) { layout ->
            LayoutInflater.from(parent.context).inflate(layout, parent, false)
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        adapterPresenter.bindView(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Lets a reused holder drop the callbacks of the row it showed before.
        holder.clearCallbacks()
    }
}
