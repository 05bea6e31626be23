package app.selectapp

import app.common.AppUris
import app.list.adapter.ItemPresenter
import com.mirorix.appsend.R
import com.mirorix.appsend.screen.upload.UploadPresenter
import items.ClickTarget

/**
 * Shows the chosen app (or the prompt to choose one); a tap asks the upload presenter for the
 * installed apps to choose from.
 */
class SelectAppItemPresenter(
    private val listener: UploadPresenter,
    private val resources: SelectAppResourceProvider
) : ItemPresenter<SelectAppView, SelectAppItem> {

    override fun bind(view: SelectAppView, item: SelectAppItem, position: Int) {
        // With no app chosen, the row shows the prompt and no icon.
        if (item.appId == null) {
            view.setIcon(null)
            view.setTitle(resources.noApp())
            view.setDetails(resources.noAppDetails())
        } else {
            view.setIcon(AppUris.toAppUri(item.appId))
            view.setTitle(item.title)
            view.setDetails(resources.details(item.version, item.size))
        }
        // The tap action is set in both states, so tapping the prompt also opens the choice of
        // apps.
        view.setClickAction { listener.onItemClick(item, ClickTarget(R.id.select_app_container)) }
    }
}
