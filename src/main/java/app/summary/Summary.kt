/*
 * SummaryPresenter fills a strip view by passing the item's reviews to an inner adapter presenter
 * and then refreshing the view. It also receives the taps on those inner rows. SummaryBlueprint
 * hands that presenter, the lazy adapter presenter and binder to StripBlueprint for SummaryItem
 * rows.
 */
package app.summary

import app.detail.StripBlueprint
import app.detail.StripView
import app.list.ItemList
import app.list.adapter.AdapterPresenter
import app.list.adapter.Binder
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.profile.DataPresenter
import app.review2.ReviewItem
import dagger.Lazy
import listener.ItemClickListener

/**
 * The user's latest reviews, as a strip of app.review2 rows; a tap opens the app reviewed.
 */
data class SummaryItem(override val id: Long, val reviews: List<ReviewItem>) : ListItem

class SummaryPresenter(
    private val presenter: DataPresenter,
    private val adapterPresenter: Lazy<AdapterPresenter>
) : ItemPresenter<StripView, SummaryItem>, ItemClickListener {

    override fun bind(view: StripView, item: SummaryItem, position: Int) {
        // Each bind replaces the inner list as a whole, so the strip holds only the reviews of the
        // item bound last.
        adapterPresenter.get().setItems(ItemList(item.reviews))
        view.refresh()
    }

    override fun onItemClick(item: ReviewItem) = presenter.openApp(item.appId, item.title)
}

class SummaryBlueprint(presenter: SummaryPresenter, adapterPresenter: Lazy<AdapterPresenter>, binder: Lazy<Binder>) :
    StripBlueprint<SummaryItem>(presenter, adapterPresenter, binder, SummaryItem::class.java)
