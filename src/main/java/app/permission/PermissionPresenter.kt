package app.permission

import app.list.adapter.ItemPresenter
import app.resources.ResourceProvider

/**
 * The title falls back to the default title, while the subtitle is shown as it stands.
 */
class PermissionPresenter(private val resourceProvider: ResourceProvider) : ItemPresenter<PermissionView, PermissionItem> {

    override fun bind(view: PermissionView, item: PermissionItem, position: Int) {
        // Items without a description fall back to a default title
        val description = item.description ?: resourceProvider.defaultTitle()
        view.setTitle(description)
        // The subtitle always shows the raw permission string.
        view.setSubtitle(item.permission)
    }
}
