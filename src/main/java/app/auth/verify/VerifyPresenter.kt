/*
 * Drives the verification form. attachView fills the view and subscribes to its field and click
 * streams, and detachView drops them. submit checks both fields, then fetches the session,
 * requests the code, saves the answer and reports back on the main thread.
 */
package app.auth.verify

import android.util.Patterns
import app.common.SchedulerSet
import app.core.AuthManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import java.util.UUID

/**
 * Drives the verification screen: checks the e-mail and the name, asks the server to send the
 * code for the session (the name goes as the code request's code), and keeps the verified session
 * the server answers with.
 */
class VerifyPresenter(
    private val source: VerificationCodeSource,
    private val auth: AuthManager,
    private val strings: StringProvider,
    private val schedulers: SchedulerSet,
    private var email: String,
    private var name: String
) {
    /**
     * attachView adds to this set and detachView clears it; clear leaves it usable, so the
     * presenter can attach again.
     */
    private val disposables = CompositeDisposable()
    private var view: VerifyScreen? = null

    /** [leave] runs on the back click. */
    fun attachView(view: VerifyScreen, leave: () -> Unit) {
        this.view = view
        view.setEmail(email)
        view.setName(name)
        view.setSubmitLabel(strings.primaryActionText)
        // The fields follow every edit, so submit reads the latest text.
        disposables += view.emailChanges.subscribe { email = it }
        disposables += view.nameChanges.subscribe { name = it }
        disposables += view.backClicks.subscribe { leave() }
        disposables += view.submitClicks.subscribe { submit() }
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    private fun submit() {
        // Blank is checked before the pattern, so "  " gives the empty error and "mail" the
        // invalid one.
        val emailError = when {
            email.isBlank() -> strings.emailEmptyError
            !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> strings.emailInvalidError
            else -> ""
        }
        val nameError = if (name.isBlank()) strings.nameEmptyError else ""
        view?.showEmailError(emailError)
        view?.showNameError(nameError)
        // Both errors are shown before this return, and an empty string clears a field's error.
        if (emailError.isNotEmpty() || nameError.isNotEmpty()) return
        val sentTo = email.trim()
        view?.hideContent()
        view?.showLoading()
        disposables += auth.session()
            .flatMap { source.requestCode(UUID.randomUUID().toString(), name.trim(), sentTo).singleOrError() }
            .flatMap { response -> auth.store.save(response.session) }
            .observeOn(schedulers.mainThread())
            .doFinally {
                // doFinally runs after success, failure or disposal, so the form comes back in
                // every case.
                view?.hideLoading()
                view?.showContent()
            }
            .subscribe({
                view?.setMessage(strings.emailSentMessage(sentTo))
                view?.setSubmitLabel(strings.secondaryActionText)
            }, {
                view?.showSnackbar(strings.errorTitle)
            })
    }
}
