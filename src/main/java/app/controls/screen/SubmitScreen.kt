package app.controls.screen

import io.reactivex.rxjava3.core.Observable

/**
 * The updates list as its presenter drives it: which pane shows (list, loading, all updated),
 * messages, the mode menu, and the user's clicks as streams.
 */
interface SubmitScreen {

    fun showLoading()

    fun hideLoading()

    fun showContent()

    fun showError()

    fun showErrorSnackbar()

    fun showSavedMessage()

    fun refreshAdapter()

    fun showModeMenu(position: Int, isGroup: Boolean)

    /**
     * Each click stream emits Unit; only the event matters.
     */
    fun retryClicks(): Observable<Unit>

    fun helpClicks(): Observable<Unit>

    fun snackbarActionClicks(): Observable<Unit>

    /**
     * Emits the mode picked in the menu opened by showModeMenu.
     */
    fun modeSelections(): Observable<Int>
}
