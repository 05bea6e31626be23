package app.auth.verify

import io.reactivex.rxjava3.core.Observable

/**
 * The verification screen's view: e-mail and name fields, a submit button, a message.
 */
interface VerifyScreen {
    /**
     * The presenter subscribes to these on attach and drops them on detach.
     */
    val backClicks: Observable<Unit>
    val emailChanges: Observable<String>
    val nameChanges: Observable<String>
    val submitClicks: Observable<Unit>

    fun setSubmitLabel(value: String)
    fun setMessage(value: String)
    fun setEmail(value: String)
    fun setName(value: String)

    /** A blank value clears the error. */
    fun showEmailError(value: String)
    /**
     * A blank value clears the error, as it does for the e-mail.
     */
    fun showNameError(value: String)
    fun showLoading()
    fun showContent()
    fun hideLoading()
    fun hideContent()
    fun showSnackbar(text: String)
}
