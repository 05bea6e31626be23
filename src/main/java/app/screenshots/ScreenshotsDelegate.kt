package app.screenshots

import dagger.Lazy
import app.list.adapter.AdapterPresenter
import app.list.adapter.Binder
import app.list.adapter.ItemAdapter
import app.list.adapter.ItemDelegate
import app.list.adapter.ItemPresenter
import app.list.adapter.ListItem
import app.list.adapter.ViewHolderFactory

class ScreenshotsDelegate(
    presenter: ItemPresenter<ScreenshotsItemView, ScreenshotsItem>,
    private val adapterPresenter: Lazy<AdapterPresenter>,
    private val binder: Lazy<Binder>
) : ItemDelegate<ScreenshotsItemView, ScreenshotsItem> {

    /**
     * Every view holder gets its own ItemAdapter over the nested adapterPresenter and binder, the
     * same instances the presenter fills (the handles are lazy, not factories).
     */
    override val viewHolderFactory: ViewHolderFactory.Creator<ScreenshotsViewHolder> =
        ViewHolderFactory.Creator(R.layout.screenshots) { _, view -> ScreenshotsViewHolder(view, ItemAdapter(adapterPresenter.get(), binder.get())) }

    override val presenter = presenter

    override fun accepts(item: ListItem) = item is ScreenshotsItem
}
