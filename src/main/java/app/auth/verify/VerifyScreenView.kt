/*
 * Binds the verification layout to the VerifyScreen contract. User input flows out through relays
 * exposed as observables, and a presenter pushes text, field errors, loading state and snackbars
 * back in through the setters. Toolbar navigation, each text edit and the submit button each feed
 * one relay from listeners set up once in the constructor.
 */
package app.auth.verify

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import app.common.fadeIn
import app.common.fadeOut
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class VerifyScreenView(view: View) : VerifyScreen {
    private val rootView = view
    private val snackbarAnchor = view.findViewById<View>(R.id.auth_top_snackbar_anchor)
    private val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
    private val messageView = view.findViewById<TextView>(R.id.message)
    private val emailField = view.findViewById<AppCompatEditText>(R.id.email_field)
    private val emailLayout = view.findViewById<TextInputLayout>(R.id.email_layout)
    private val loadingView = view.findViewById<View>(R.id.progress)
    private val nameField = view.findViewById<AppCompatEditText>(R.id.name_field)
    private val nameLayout = view.findViewById<TextInputLayout>(R.id.name_layout)
    private val submitButton = view.findViewById<Button>(R.id.submit)
    private val contentView = view.findViewById<View>(R.id.content)


    /**
     * PublishRelay keeps no last value, so subscribers only see events that happen after they
     * subscribe. The relay itself can never emit an error or complete.
     */
    private val backRelay = PublishRelay.create<Unit>()
    private val emailRelay = PublishRelay.create<String>()
    private val nameRelay = PublishRelay.create<String>()
    private val submitRelay = PublishRelay.create<Unit>()

    override val backClicks: Observable<Unit> get() = backRelay
    override val emailChanges: Observable<String> get() = emailRelay
    override val nameChanges: Observable<String> get() = nameRelay
    override val submitClicks: Observable<Unit> get() = submitRelay

    init {
        toolbar.setTitle(R.string.signup_ab_title_joining_conference)
        // The toolbar's navigation icon reports back presses through backClicks; the system back
        // button is not wired in this class.
        toolbar.setNavigationOnClickListener { backRelay.accept(Unit) }

        // afterTextChanged also fires for changes made in code, so setEmail and setName emit on
        // emailChanges and nameChanges too.
        emailField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                emailRelay.accept(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
        })

        nameField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                nameRelay.accept(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
        })

        submitButton.setOnClickListener { submitRelay.accept(Unit) }
    }


    override fun setSubmitLabel(value: String) = submitButton.setText(value)
    override fun setMessage(value: String) = messageView.setTextOrHide(value)
    override fun setEmail(value: String) = emailField.setText(value)
    override fun setName(value: String) = nameField.setText(value)

    override fun showEmailError(value: String) {
        // A blank message turns the error display off, so passing an empty string clears a shown
        // error; a non-blank one enables it and shows the text.
        emailLayout.isErrorEnabled = value.isNotBlank()
        emailLayout.error = value
    }

    /**
     * Same rule as the email field: a blank message clears the name error.
     */
    override fun showNameError(value: String) {
        nameLayout.isErrorEnabled = value.isNotBlank()
        nameLayout.error = value
    }

    /**
     * Loading and content visibility are separate calls, and neither one hides the other.
     */
    override fun showLoading() = loadingView.show()
    /**
     * Content fades in from transparent; it fades out from the alpha it has, so a fade-in cut
     * short by loading does not flash back to opaque.
     */
    override fun showContent() { contentView.fadeIn(reset = true) }
    override fun hideLoading() = loadingView.hide()
    override fun hideContent() { contentView.fadeOut(reset = false) }
    /**
     * The snackbar is attached to the top anchor view rather than the root and stays for
     * Snackbar.LENGTH_LONG.
     */
    override fun showSnackbar(text: String) = Snackbar.make(snackbarAnchor, text, Snackbar.LENGTH_LONG).show()
}
