/*
 * Maps a ControlsItem onto a ControlView: bind resets the row, picks which views are shown and
 * disabled from the version codes and download state, then routes each view's click to a
 * DescriptionListener call.
 */
package app.controls.list

import app.controls.listener.DescriptionListener
import app.list.adapter.ItemPresenter

class ControlsPresenter(private val listener: DescriptionListener) : ItemPresenter<ControlView, ControlsItem> {

  private fun onRefreshClicked() {
    listener.refresh()
  }

  private fun onRetryClicked() {
    listener.refresh()
  }

  private fun onUpdateClicked(item: ControlsItem) {
    listener.update(item.packageName)
  }

  private fun onUninstallClicked(item: ControlsItem) {
    listener.uninstall(item.packageName)
  }

  private fun onOpenClicked(item: ControlsItem) {
    listener.open(item.appId)
  }

  override fun bind(view: ControlView, item: ControlsItem, position: Int) {
    view.hideAllViews()
    view.enableMainViews()

    val downloadState = item.downloadState
    // Reduces to: state is none of -40, -30 or 101. For example, 0 gives true and 101 gives false.
    val canRetry = (downloadState != -40 && downloadState != -30 &&
        (downloadState == -20 || downloadState == -10 || downloadState != 101))

    // An installed code of -1 takes this branch; otherwise installed 3 against version 5 takes the
    // second branch, and 5 against 5 takes one of the last two.
    if (item.installedVersionCode == -1) {
      view.showPrimary()
      if (canRetry) {
        view.showAction()
        view.disablePrimary()
      }
    } else if (item.installedVersionCode < item.versionCode) {
      if (canRetry) {
        view.showAction()
        view.disableSecondary()
        view.showTertiary()
      } else {
        view.showStatus()
        view.showSecondary()
      }
    } else if (canRetry) {
      view.showAction()
      view.disableTertiary()
    } else {
      view.showStatus()
      view.showTertiary()
    }

    // Set on each bind, replacing the previous item's lambdas; primary and secondary both call
    // refresh.
    view.setOnPrimaryClick { onRefreshClicked() }
    view.setOnSecondaryClick { onRetryClicked() }
    view.setOnTertiaryClick { onUpdateClicked(item) }
    view.setOnStatusClick { onUninstallClicked(item) }
    view.setOnActionClick { onOpenClicked(item) }
  }
}
