/*
 * Supplies the verification screen's labels, error messages and confirmation text from Android
 * string resources. Each one is looked up again on every read, so the current resources and locale
 * apply.
 */
package app.auth.verify

import android.content.res.Resources

/**
 * Holds only the Resources instance; no text is cached.
 */
class AndroidStringProvider(private val resources: Resources) : StringProvider {
    override val primaryActionText: String get() = resources.getString(R.string.auth_verify_join)
    override val secondaryActionText: String get() = resources.getString(R.string.auth_verify_send_another_link)
    override val cancelText: String get() = resources.getString(R.string.auth_action_cancel)
    override val retryText: String get() = resources.getString(R.string.auth_error_action_retry)
    override val doneText: String get() = resources.getString(R.string.signup_ab_title_chatting)
    override val closeText: String get() = resources.getString(R.string.action_close_description)
    override val errorTitle: String get() = resources.getString(R.string.signup_error_title)
    override val emailEmptyError: String get() = resources.getString(R.string.auth_verify_email_empty)
    override val emailInvalidError: String get() = resources.getString(R.string.auth_verify_email_invalid)
    override val nameEmptyError: String get() = resources.getString(R.string.auth_verify_name_empty)

    /**
     * Puts the email into the resource's format argument, so the address appears inside the
     * localized sentence.
     */
    override fun emailSentMessage(email: String): String = resources.getString(R.string.auth_verify_registration_body_filled, email)
}
