package app.profile

import io.reactivex.rxjava3.core.Observable

/**
 * The profile screen's view: its event streams and what the presenter shows on it.
 */
interface ProfileView {
    fun goBackClicks(): Observable<Unit>
    fun reloadClicks(): Observable<Unit>
    fun linkClicks(): Observable<Unit>
    /**
     * Emits true from the details button and enableAutoLoad, and false from disableAutoLoad.
     */
    fun readyChanges(): Observable<Boolean>
    fun closeClicks(): Observable<Unit>
    fun nameSubmissions(): Observable<String>

    fun setLoading(loading: Boolean)
    fun showContent()
    fun clearContent()
    fun showSpinner()
    fun hideSpinner()
    fun hideError()
    fun showResetFailure()
    fun showRetry()
    fun showErrorMessage()
    fun showLoadError()
    fun showLoadPrompt()
    fun showProfileDetails(name: String?, avatar: String?, bio: String?)
    fun enableAutoLoad()
    fun disableAutoLoad()
    /**
     * A non-null [actionText] adds an action that only dismisses the message.
     */
    fun displayMessage(message: String, actionText: String?)

    /** Asks for a new name; one that does not match [regex] shows the name error and goes nowhere. */
    fun showNameInput(name: String, regex: String?)
    fun showNameError()
}
