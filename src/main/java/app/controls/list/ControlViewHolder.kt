/*
 * Row view holder for the controls list that exposes five child views to a presenter through
 * ControlView. Each view gets one click listener at construction, and that listener calls
 * whichever callback field is currently set, so a presenter can swap or clear behaviour on every
 * bind without touching listeners. ControlsPresenter's bind calls hideAllViews and enableMainViews
 * to reset the row, then show and disable calls, then the click setters.
 */
package app.controls.list

import android.view.View
import app.common.disable
import app.common.enable
import app.common.hide
import app.common.show
import app.list.adapter.BaseViewHolder

/**
 * The show* and hide* methods set a view's visibility; the disable* methods turn a view off.
 */
class ControlViewHolder(view: View) : BaseViewHolder(view), ControlView {

  /**
   * If an id is absent from the inflated layout, the lookup gives null and the listener setup in
   * init throws.
   */
  private val primaryView = view.findViewById<View>(R.id.primaryView)
  private val secondaryView = view.findViewById<View>(R.id.secondaryView)
  private val tertiaryView = view.findViewById<View>(R.id.tertiaryView)
  private val statusView = view.findViewById<View>(R.id.statusView)
  private val actionView = view.findViewById<View>(R.id.actionView)

  /**
   * A null callback makes a click on its view do nothing; each stays null until its setter runs.
   */
  private var onPrimaryClick: (() -> Unit)? = null
  private var onSecondaryClick: (() -> Unit)? = null
  private var onTertiaryClick: (() -> Unit)? = null
  private var onStatusClick: (() -> Unit)? = null
  private var onActionClick: (() -> Unit)? = null

  init {
    primaryView.setOnClickListener { onPrimaryClicked(it) }
    secondaryView.setOnClickListener { onSecondaryClicked(it) }
    tertiaryView.setOnClickListener { onTertiaryClicked(it) }
    statusView.setOnClickListener { onStatusClicked(it) }
    actionView.setOnClickListener { onActionClicked(it) }
  }

  private fun onPrimaryClicked(view: View) {
    onPrimaryClick?.invoke()
  }

  private fun onSecondaryClicked(view: View) {
    onSecondaryClick?.invoke()
  }

  private fun onTertiaryClicked(view: View) {
    onTertiaryClick?.invoke()
  }

  private fun onStatusClicked(view: View) {
    onStatusClick?.invoke()
  }

  private fun onActionClicked(view: View) {
    onActionClick?.invoke()
  }

  override fun setOnActionClick(callback: (() -> Unit)?) {
    this.onActionClick = callback
  }

  override fun setOnStatusClick(callback: (() -> Unit)?) {
    this.onStatusClick = callback
  }

  override fun setOnSecondaryClick(callback: (() -> Unit)?) {
    this.onSecondaryClick = callback
  }

  override fun disableTertiary() {
    tertiaryView.disable()
  }

  override fun showTertiary() {
    tertiaryView.show()
  }

  override fun setOnTertiaryClick(callback: (() -> Unit)?) {
    this.onTertiaryClick = callback
  }

  override fun disablePrimary() {
    primaryView.disable()
  }

  /**
   * Status and action views are not touched; no method here disables them.
   */
  override fun enableMainViews() {
    primaryView.enable()
    secondaryView.enable()
    tertiaryView.enable()
  }

  override fun showStatus() {
    statusView.show()
  }

  override fun disableSecondary() {
    secondaryView.disable()
  }

  /**
   * After this, clicks on all five views are ignored until new callbacks are set.
   */
  override fun clearCallbacks() {
    onPrimaryClick = null
    onSecondaryClick = null
    onTertiaryClick = null
    onStatusClick = null
    onActionClick = null
  }

  override fun showAction() {
    actionView.show()
  }

  override fun showSecondary() {
    secondaryView.show()
  }

  override fun setOnPrimaryClick(callback: (() -> Unit)?) {
    this.onPrimaryClick = callback
  }

  override fun showPrimary() {
    primaryView.show()
  }

  /**
   * Hides status and action too, unlike enableMainViews, so each bind starts from an empty row.
   */
  override fun hideAllViews() {
    primaryView.hide()
    secondaryView.hide()
    tertiaryView.hide()
    statusView.hide()
    actionView.hide()
  }
}
