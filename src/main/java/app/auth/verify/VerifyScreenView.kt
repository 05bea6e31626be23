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
import Q4.e_2
import q1.c_2

/**
 * Turns toolbar, text field and button events into streams and applies presenter state to the
 * views.
 */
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


    private val backRelay = c_2.R<Unit>()
    private val emailRelay = c_2.R<String>()
    private val nameRelay = c_2.R<String>()
    private val submitRelay = c_2.R<Unit>()

    override val backClicks: e_2<Unit> get() = backRelay
    override val emailChanges: e_2<String> get() = emailRelay
    override val nameChanges: e_2<String> get() = nameRelay
    override val submitClicks: e_2<Unit> get() = submitRelay

    init {
        toolbar.setTitle(R.string.signup_ab_title_joining_conference)
        toolbar.setNavigationOnClickListener { backRelay.b(Unit) }

        // Emits the full field text after each edit, including text set through setEmail.
        emailField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                emailRelay.b(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
        })

        // Emits the full field text after each edit, including text set through setName.
        nameField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                nameRelay.b(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
        })

        submitButton.setOnClickListener { submitRelay.b(Unit) }
    }


    override fun setSubmitLabel(value: String) = submitButton.setText(value)
    override fun setMessage(value: String) = messageView.setTextOrHide(value)
    override fun setEmail(value: String) = emailField.setText(value)
    override fun setName(value: String) = nameField.setText(value)

    /**
     * A blank value turns off the error state so the layout stops reserving space for it.
     */
    override fun showEmailError(value: String) {
        emailLayout.isErrorEnabled = value.isNotBlank()
        emailLayout.error = value
    }

    override fun showNameError(value: String) {
        nameLayout.isErrorEnabled = value.isNotBlank()
        nameLayout.error = value
    }

    override fun showLoading() = loadingView.show()
    /**
     * Content fades in with animation but hides without it, so it vanishes at once when loading
     * starts.
     */
    override fun showContent() = contentView.fadeIn(animate = true)
    override fun hideLoading() = loadingView.hide()
    override fun hideContent() = contentView.fadeOut(animate = false)
    /**
     * The snackbar attaches to the top anchor view rather than the root so it shows at that
     * position.
     */
    override fun showSnackbar(text: String) = Snackbar.make(snackbarAnchor, text, Snackbar.LENGTH_LONG).show()
}
