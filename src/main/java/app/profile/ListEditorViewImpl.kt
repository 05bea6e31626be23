/*
 * Wraps an inflated screen layout: the init block routes toolbar, swipe-refresh and add-button
 * callbacks into PublishRelays, and a presenter subscribes to them through the Observable getters.
 * The remaining methods are display commands the presenter calls back. The relays hold no value,
 * so anything emitted before a subscription is dropped. Dialogs feed edit-mode changes and typed
 * text into the same relays, and the supplied adapter renders the list itself.
 */
package app.profile

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import app.common.fadeIn
import app.common.fadeOut
import app.common.hide
import app.common.show
import app.list.adapter.ItemAdapter
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Screen view that turns toolbar, refresh, add-button and dialog input into event streams and
 * exposes display commands for the profile list editor.
 */
class ListEditorViewImpl(view: View, private val adapter: ItemAdapter) : ListEditorView {

    private val context = view.context
    private val toolbar: Toolbar = view.findViewById(R.id.toolbar)
    private val swipeRefresh: SwipeRefreshLayout = view.findViewById(R.id.swipeRefresh)
    private val recycler: RecyclerView = view.findViewById(R.id.recycler)
    private val progressView: View = view.findViewById(R.id.progress)
    private val loadingOverlay: View = view.findViewById(R.id.loadingOverlay)
    private val addButton: View = view.findViewById(R.id.addButton)
    private val submitRelay: PublishRelay<Unit> = PublishRelay.create()
    private val refreshRelay: PublishRelay<Unit> = PublishRelay.create()
    private val clearRelay: PublishRelay<Unit> = PublishRelay.create()
    private val editModeRelay: PublishRelay<Boolean> = PublishRelay.create()
    private val addRelay: PublishRelay<Unit> = PublishRelay.create()
    private val retryRelay: PublishRelay<Unit> = PublishRelay.create()
    private val textRelay: PublishRelay<String> = PublishRelay.create()
    private val layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)

    init {
        toolbar.setNavigationOnClickListener { submitRelay.accept(Unit) }
        // Cancel emits false to leave edit mode; ids other than clear and cancel are ignored, and
        // the listener reports every click as handled.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.clear -> clearRelay.accept(Unit)
                R.id.cancel -> editModeRelay.accept(false)
            }
            true
        }
        swipeRefresh.setOnRefreshListener { refreshRelay.accept(Unit) }
        addButton.setOnClickListener { addRelay.accept(Unit) }
        // Stable ids must be enabled before the adapter is attached, because RecyclerView throws
        // once the adapter has observers.
        adapter.setHasStableIds(true)
        recycler.adapter = adapter
        recycler.layoutManager = layoutManager
        recycler.itemAnimator = DefaultItemAnimator()
        // Change animations run for 300 ms, so a row that is rebound with an existing id animates
        // rather than snapping.
        recycler.itemAnimator?.changeDuration = 300
    }

    override fun updateMenu(editMode: Boolean) {
        // Clearing first stops repeated calls from stacking duplicate items; clear stays in both
        // modes and cancel only in edit mode.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.view_grade)
        if (!editMode) {
            toolbar.menu.removeItem(R.id.cancel)
        }
    }

    override fun showRetrySnackbar() {
        // The snackbar stays until it is dismissed or its action is tapped, and tapping the action
        // emits one retry event.
        Snackbar
            .make(recycler, R.string.network_connection_error, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.yes) { retryRelay.accept(Unit) }
            .show()
    }

    override fun showLoadingOverlay() {
        loadingOverlay.fadeIn(reset = true)
    }

    override fun submitEvents(): Observable<Unit> = submitRelay

    override fun hideProgressView() = progressView.hide()

    override fun hideLoadingOverlay() {
        loadingOverlay.fadeOut(reset = false)
        // Also stops the pull-to-refresh spinner that a swipe started.
        swipeRefresh.isRefreshing = false
    }

    /**
     * Rebinds every row; with stable ids the animator can still match rows by id.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun refreshItems() = adapter.notifyDataSetChanged()

    override fun showConfirmDialog() {
        // The negative-slot button, labelled with confirm_ok, emits true to enter edit mode; the
        // positive-slot button only closes the dialog.
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.confirm))
            .setMessage(context.getString(R.string.confirm_message))
            .setNegativeButton(R.string.confirm_ok) { _, _ -> editModeRelay.accept(true) }
            .setPositiveButton(R.string.cancel, null)
            .show()
    }

    override fun showSummary(added: Int, updated: Int, removed: Int) {
        // Arguments fill the format string in the order added, updated, removed.
        val message: String = context.getString(R.string.submit_summary, added, updated, removed)
        Snackbar.make(recycler, message, Snackbar.LENGTH_LONG).show()
    }

    override fun retryEvents(): Observable<Unit> = retryRelay

    override fun showToolbar() = toolbar.show()

    override fun hideToolbar() = toolbar.hide()

    override fun showEmptyMessage() {
        Snackbar.make(recycler, R.string.nothing_to_submit, Snackbar.LENGTH_LONG).show()
    }

    override fun showInputDialog(name: String, pattern: String?) {
        // Held in a var because the dialog's view exists only after show(); the OK lambda reads it
        // at click time and sends an empty string if it was never found.
        var editText: TextInputEditText? = null
        val dialog = AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.enter_attributes))
            .setView(R.layout.dialog_add_input)
            .setPositiveButton(R.string.ok) { _, _ -> textRelay.accept(editText?.text?.toString() ?: "") }
            .setNegativeButton(R.string.close, null)
            .show()
        editText = dialog.findViewById(R.id.editText)
        editText?.setText(name)
        // Without a pattern any text is accepted. The watcher is added after setText, so the
        // prefilled name is not checked and OK stays enabled until the first edit.
        pattern?.let {
            editText?.addTextChangedListener(
                ValidatingWatcher(dialog, it)
            )
        }
    }

    override fun clearMenu() {
        // Leaves the toolbar with no menu items until updateMenu inflates them again.
        toolbar.menu.clear()
    }

    override fun showProgressView() = progressView.show()

    override fun clearEvents(): Observable<Unit> = clearRelay

    override fun addEvents(): Observable<Unit> = addRelay

    override fun showDeleteFailed() {
        Snackbar.make(recycler, R.string.cant_delete_attribute_value, Snackbar.LENGTH_LONG).show()
    }

    override fun refreshEvents(): Observable<Unit> = refreshRelay

    override fun showToast() {
        Toast.makeText(context, R.string.no_data, Toast.LENGTH_LONG).show()
    }

    override fun textEvents(): Observable<String> = textRelay

    override fun editModeEvents(): Observable<Boolean> = editModeRelay

    // Enables the positive button only while the input matches the pattern.
    private class ValidatingWatcher(
        private val dialog: AlertDialog,
        private val pattern: String
    ) : TextWatcher {

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // matches requires the whole text to fit, so with pattern [0-9]+ the text 12 enables
            // OK while 12a or empty text disables it; the regex is rebuilt on each change, and an
            // invalid pattern throws here.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .isEnabled = Regex(pattern).matches(s.toString())
        }
    }
}
