/*
 * Hosts a horizontal RecyclerView driven by an ItemAdapter passed in from outside. The presenter
 * fills the adapter's data, and refresh makes the adapter rebind every visible row.
 */
package app.screenshots

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.adapter.BaseViewHolder
import app.list.adapter.ItemAdapter

class ScreenshotsViewHolder(
    view: View,
    private val adapter: ItemAdapter
) : BaseViewHolder(view), ScreenshotsItemView {

    private val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
    private val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)

    init {
        // Stable ids must be set before the adapter is attached, because RecyclerView.Adapter
        // rejects this change once it has observers.
        adapter.setHasStableIds(true)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Rows added to the strip fade in over 300 ms.
        recyclerView.itemAnimator?.addDuration = 300L
    }

    /**
     * There is nothing to clear, because this holder keeps no callbacks of its own.
     */
    override fun clearCallbacks() {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refresh() {
        // A full refresh is used because the whole list is replaced on each bind.
        adapter.notifyDataSetChanged()
    }
}
