/*
 * On bind, the presenter loads the row's screenshots into the nested adapter presenter and asks
 * the view to refresh. Click positions from that strip map back to the same list for the
 * description listener.
 */
package app.screenshots

import app.controls.listener.DescriptionListener
import dagger.Lazy
import app.list.ItemList
import app.list.adapter.AdapterPresenter
import app.list.adapter.ItemPresenter
import screenshot.ScreenshotItem

class ScreenshotsPresenter(
    private val listener: DescriptionListener,
    private val adapterPresenter: Lazy<AdapterPresenter>
) : ItemPresenter<ScreenshotsItemView, ScreenshotsItem>, ScreenshotListener {

    private var items: List<ScreenshotItem> = listOf()

    override fun bind(view: ScreenshotsItemView, item: ScreenshotsItem, position: Int) {
        // Kept so onScreenshotClick can pass the whole list along with the clicked position; each
        // bind replaces it.
        items = item.items
        adapterPresenter.get().setItems(ItemList(item.items))
        view.refresh()
    }

    override fun onScreenshotClick(position: Int) {
        listener.onScreenshotSelected(items, position)
    }
}
