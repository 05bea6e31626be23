/*
 * The texts VerifyPresenter shows: button labels, field errors, the error snackbar and the message
 * after a code is sent.
 */
package app.auth.verify

/**
 * The texts of the verification screen.
 */
interface StringProvider {
    val primaryActionText: String
    val secondaryActionText: String
    val cancelText: String
    val retryText: String
    val doneText: String
    val closeText: String
    val errorTitle: String
    val emailEmptyError: String
    val emailInvalidError: String
    val nameEmptyError: String

    /**
     * VerifyPresenter passes the address already trimmed.
     */
    fun emailSentMessage(email: String): String
}
