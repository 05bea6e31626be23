/*
 * Shows app tiles in a horizontal list nested inside one profile row. The strip delegate gives
 * each holder its own ItemAdapter, built over the strip's adapter presenter and the screen's
 * binder. On bind, DetailPresenter loads the item's apps into that adapter presenter and then has
 * the holder redraw. A tap on a tile goes back to the profile's DataPresenter, which opens that
 * app.
 */
package app.detail

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appitem.AppItem
import app.appitem.listener.ItemClickListener
import app.list.ItemList
import app.list.adapter.AdapterPresenter
import app.list.adapter.BaseViewHolder
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ItemView
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory
import app.profile.DataPresenter
import com.mirorix.appsend.R
import dagger.Lazy

/**
 * A horizontal strip of app tiles (app.appitem rows) on the profile.
 */
data class DetailItem(override val id: Long, val apps: List<AppItem>) : ListItem

/**
 * A row holding a nested list, which its presenter fills.
 */
interface StripView : ItemView {
    /**
     * Called after the nested adapter presenter has been given new items, so that the nested list
     * redraws from them.
     */
    fun refresh()
}

/**
 * Links a strip row to its nested list: it fills the adapter presenter that the strip's adapter
 * reads, and it takes the tiles' clicks.
 */
class DetailPresenter(
    private val presenter: DataPresenter,
    private val adapterPresenter: Lazy<AdapterPresenter>
) : ItemPresenter<StripView, DetailItem>, ItemClickListener {

    /**
     * Each bind swaps the shared nested adapter presenter's items for this row's apps. The refresh
     * must come after setItems, or the list keeps drawing the tiles it had before.
     */
    override fun bind(view: StripView, item: DetailItem, position: Int) {
        adapterPresenter.get().setItems(ItemList(item.apps))
        view.refresh()
    }

    /**
     * The tile's appId and title go unchanged to the profile presenter, which opens that app's
     * page.
     */
    override fun onItemClick(item: AppItem) = presenter.openApp(item.appId, item.title)
}

/**
 * The delegate of a strip row of type [type]: each holder lists its items through an adapter
 * over the strip's own adapter presenter and the screen's binder.
 */
open class StripBlueprint<I : ListItem>(
    override val presenter: ItemPresenter<StripView, I>,
    adapterPresenter: Lazy<AdapterPresenter>,
    binder: Lazy<Binder>,
    private val type: Class<I>
) : ItemDelegate<StripView, I> {

    /**
     * Each holder gets a new ItemAdapter. The Lazy handles are only resolved here, when a holder
     * is created, so the adapter presenter and binder need not exist yet when the delegate is
     * built.
     */
    override val viewHolderFactory = ViewHolderFactory.Creator(R.layout.profile_strip) { _, view ->
        StripViewHolder(view, ItemAdapter(adapterPresenter.get(), binder.get()))
    }

    /**
     * isInstance also matches subclasses of I, so a subclass of DetailItem would go to this
     * delegate as well.
     */
    override fun accepts(item: ListItem) = type.isInstance(item)
}

/**
 * The strip delegate fixed to DetailItem rows and DetailPresenter; it adds nothing of its own.
 */
class DetailBlueprint(presenter: DetailPresenter, adapterPresenter: Lazy<AdapterPresenter>, binder: Lazy<Binder>) :
    StripBlueprint<DetailItem>(presenter, adapterPresenter, binder, DetailItem::class.java)

class StripViewHolder(view: View, private val adapter: ItemAdapter) : BaseViewHolder(view), StripView {

    /**
     * Sets up the nested list once for the holder's whole life: it scrolls sideways from start to
     * end and always uses the adapter given in the constructor.
     */
    init {
        val list: RecyclerView = view.findViewById(R.id.strip_list)
        list.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    /**
     * Redraws every tile, because bind replaces the whole list and gives no diff; the lint warning
     * about this call is suppressed for that reason.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun refresh() = adapter.notifyDataSetChanged()
}
