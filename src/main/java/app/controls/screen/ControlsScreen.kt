package app.controls.screen

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.BottomSheetBuilder
import app.common.fadeIn
import app.common.fadeOut
import app.common.getThemeColor
import app.list.recycler.ItemAdapter
import com.google.android.material.snackbar.Snackbar
import q1.c_2

/**
 * Screen for the controls list: each user action is exposed as its own stream, and the caller
 * drives which flipper child is visible.
 */
class ControlsScreen(private val rootView: View, private val preferences: Preferences, private val adapter: ItemAdapter) : SubmitScreen {

  private val context = rootView.context
  private val coordinatorLayout = rootView.findViewById<CoordinatorLayout>(R.id.coordinatorLayout)
  private val viewFlipper = rootView.findViewById<ViewFlipper>(R.id.viewFlipper)
  private val loadingView = rootView.findViewById<View>(R.id.loadingView)
  private val retryButton = rootView.findViewById<View>(R.id.retryButton)
  private val helpButton = rootView.findViewById<View>(R.id.helpButton)
  private val messageView = rootView.findViewById<TextView>(R.id.messageView)
  private val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)

  private val retryClicks = c_2.R<Unit>()
  private val helpClicks = c_2.R<Unit>()
  private val modeSelections = c_2.R<Int>()
  private val snackbarActionClicks = c_2.R<Unit>()

  /**
   * The adapter must have stable ids set before it is attached to the RecyclerView, because the
   * flag cannot be changed once observers are registered.
   */
  init {
    val layoutManager = LinearLayoutManager(rootView.context, RecyclerView.VERTICAL, false)
    adapter.setHasStableIds(true)
    recyclerView.adapter = adapter
    recyclerView.layoutManager = layoutManager
    recyclerView.itemAnimator = DefaultItemAnimator()
    recyclerView.itemAnimator?.v(300L)
    retryButton.setOnClickListener { retryClicks.b(Unit) }
    helpButton.setOnClickListener { helpClicks.b(Unit) }
    messageView.setText(R.string.all_updated_title)
  }

  override fun showErrorSnackbar() {
    Snackbar
        .make(coordinatorLayout, R.string.error_generic, Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.action_retry) { snackbarActionClicks.b(Unit) }
        .show()
  }

  override fun showLoading() {
    // Child 1 is the loading pane; fading it in over the flipper keeps the list from being
    // replaced while it loads.
    viewFlipper.displayedChild = 1
    loadingView.fadeIn(showProgress = true)
  }

  override fun retryClicks(): Q4.e_2<Unit> = retryClicks

  /**
   * Child 2 is the error pane, which has the retry and help buttons.
   */
  override fun showError() {
    viewFlipper.displayedChild = 2
  }

  /**
   * The flipper stays on child 1 while the loading view fades out, so that child 1 stays visible.
   */
  override fun hideLoading() {
    viewFlipper.displayedChild = 1
    loadingView.fadeOut(hideProgress = false)
  }

  /**
   * This is a full refresh on purpose; stable ids let the animator match rows again after the
   * rebind.
   */
  @SuppressLint("NotifyDataSetChanged")
  override fun refreshAdapter() {
    adapter.notifyDataSetChanged()
  }

  override fun helpClicks(): Q4.e_2<Unit> = helpClicks

  override fun showSavedMessage() {
    Snackbar
        .make(coordinatorLayout, R.string.message_app_uninstalled, Snackbar.LENGTH_LONG)
        .show()
  }

  override fun snackbarActionClicks(): Q4.e_2<Unit> = snackbarActionClicks

  override fun modeSelections(): Q4.e_2<Int> = modeSelections

  /**
   * The position is passed back through modeSelections so the caller knows which row the menu
   * belongs to. Groups get the one-time action and single rows get the always action.
   */
  override fun showModeMenu(position: Int, isGroup: Boolean) {
    val style = if (preferences.isModeTitleEnabled()) R.style.ModeMenuAlternative else R.style.ModeMenuDefault
    val builder = BottomSheetBuilder(rootView.context, style).setMode(0)
        .setBackgroundColor(context.getThemeColor(R.attr.cardColor))
        .setTextColor(context.getThemeColor(R.attr.textColorPrimary))
    if (isGroup) {
      builder.addItem(1, R.string.action_one_time, R.drawable.ic_save).setOnItemClickListener { modeSelections.b(position) }
    } else {
      builder.addItem(1, R.string.action_always, R.drawable.ic_refresh).setOnItemClickListener { modeSelections.b(position) }
    }
    builder.build().show()
  }

  /**
   * Child 0 holds the list.
   */
  override fun showContent() {
    viewFlipper.displayedChild = 0
  }
}
