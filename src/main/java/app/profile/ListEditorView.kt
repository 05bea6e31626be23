/*
 * The presenter subscribes to the Observable methods when it attaches and calls the display
 * methods in response. showInputDialog receives the value to edit (empty when adding) and the
 * pattern from the last load, and editModeEvents carries true to enter edit mode.
 */
package app.profile

import io.reactivex.rxjava3.core.Observable

/**
 * The list editor's view (ListEditorViewImpl): event streams and display commands.
 */
interface ListEditorView {
    fun updateMenu(editMode: Boolean)
    fun clearMenu()
    fun showProgressView()
    fun hideProgressView()
    fun showLoadingOverlay()
    fun hideLoadingOverlay()
    fun showToolbar()
    fun hideToolbar()
    fun refreshItems()
    fun showConfirmDialog()
    fun showInputDialog(name: String, pattern: String?)
    fun showSummary(added: Int, updated: Int, removed: Int)
    fun showEmptyMessage()
    fun showDeleteFailed()
    fun showRetrySnackbar()
    fun showToast()
    fun submitEvents(): Observable<Unit>
    fun refreshEvents(): Observable<Unit>
    fun retryEvents(): Observable<Unit>
    fun clearEvents(): Observable<Unit>
    fun addEvents(): Observable<Unit>
    fun textEvents(): Observable<String>
    fun editModeEvents(): Observable<Boolean>
}
