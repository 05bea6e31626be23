package app.caltadex

import app.list.adapter.ItemPresenter
import app.resources.ResourceProvider

class CaltaDexPresenter(private val resourceProvider: ResourceProvider) : ItemPresenter<CaltaDexView, CaltaDexItem> {

    override fun bind(view: CaltaDexView, item: CaltaDexItem, position: Int) {
        // Items without a description fall back to a default title
        val description = item.description ?: resourceProvider.defaultTitle()
        view.setTitle(description)
        // The subtitle always shows the raw permission string.
        view.setSubtitle(item.permission)
    }
}
