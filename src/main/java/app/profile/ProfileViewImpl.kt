/*
 * Turns the inflated profile layout into a ProfileView. The toolbar, its menu, the retry button
 * and the details button feed six PublishRelays that the presenter subscribes to through the
 * Observable getters. The display methods toggle the list, loading, spinner, error and details
 * views, or show snackbars and the rename dialog. The relays keep no value, so an event emitted
 * before the presenter subscribes is lost.
 */
package app.profile

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.hide
import app.common.setTextOrHide
import app.common.show
import app.list.adapter.ItemAdapter
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxrelay3.PublishRelay
import com.mirorix.appsend.R
import imageloader.centerCrop
import imageloader.loadUrl
import io.reactivex.rxjava3.core.Observable

/**
 * The profile screen's view (layout fragment_profile): toolbar, rows, the user's card, spinner
 * and error panel.
 */
class ProfileViewImpl(root: View, private val adapter: ItemAdapter) : ProfileView {

    private val context = root.context
    private val list: RecyclerView = root.findViewById(R.id.profile_list)
    private val loading: View = root.findViewById(R.id.profile_loading)
    private val spinner: View = root.findViewById(R.id.profile_spinner)
    private val error: View = root.findViewById(R.id.profile_error)
    private val errorText: TextView = root.findViewById(R.id.profile_error_text)
    private val details: View = root.findViewById(R.id.profile_details)
    private val detailsText: TextView = root.findViewById(R.id.profile_details_text)
    private val avatar: ImageView = root.findViewById(R.id.profile_avatar)
    private val detailsButton: View = root.findViewById(R.id.profile_details_show)
    private val goBack = PublishRelay.create<Unit>()
    private val reload = PublishRelay.create<Unit>()
    private val link = PublishRelay.create<Unit>()
    private val ready = PublishRelay.create<Boolean>()
    private val close = PublishRelay.create<Unit>()
    private val names = PublishRelay.create<String>()

    init {
        val toolbar: Toolbar = root.findViewById(R.id.profile_toolbar)
        toolbar.setNavigationOnClickListener { goBack.accept(Unit) }
        toolbar.inflateMenu(R.menu.profile)
        // Each known menu item feeds its relay. Returning true marks every click as handled,
        // including unknown ids.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.profile_home -> close.accept(Unit)
                R.id.profile_link -> link.accept(Unit)
                R.id.profile_reload -> reload.accept(Unit)
            }
            true
        }
        // This button, the snackbar's retry action and the menu's reload item all emit on the same
        // reload stream.
        root.findViewById<View>(R.id.profile_retry).setOnClickListener { reload.accept(Unit) }
        // Tapping the details button emits true on ready, just as enableAutoLoad does.
        detailsButton.setOnClickListener { ready.accept(true) }
        // Stable ids must be set before the adapter is attached to the list, since RecyclerView
        // rejects the change once the adapter has observers.
        adapter.setHasStableIds(true)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }

    override fun goBackClicks(): Observable<Unit> = goBack

    override fun reloadClicks(): Observable<Unit> = reload

    override fun linkClicks(): Observable<Unit> = link

    override fun readyChanges(): Observable<Boolean> = ready

    override fun closeClicks(): Observable<Unit> = close

    override fun nameSubmissions(): Observable<String> = names

    override fun setLoading(loading: Boolean) {
        this.loading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showContent() {
        // Rebinds every row before the list is shown.
        adapter.notifyDataSetChanged()
        list.show()
    }

    override fun clearContent() = list.hide()

    override fun showSpinner() = spinner.show()

    override fun hideSpinner() = spinner.hide()

    override fun hideError() = error.hide()

    override fun showResetFailure() {
        errorText.setText(R.string.profile_load_failed)
        error.show()
    }

    override fun showRetry() {
        Snackbar.make(list, R.string.profile_action_failed, Snackbar.LENGTH_LONG)
            .setAction(R.string.action_retry) { reload.accept(Unit) }
            .show()
    }

    override fun showErrorMessage() = displayMessage(context.getString(R.string.profile_action_failed), null)

    override fun showLoadError() {
        detailsText.setText(R.string.profile_card_failed)
        details.show()
    }

    override fun showLoadPrompt() {
        // Clears any earlier error or details text, so only the button shows as the prompt.
        detailsText.text = null
        detailsButton.show()
        details.show()
    }

    override fun showProfileDetails(name: String?, avatar: String?, bio: String?) {
        detailsButton.hide()
        // Name and bio are joined with a newline and nulls are skipped. Both set gives two lines,
        // only one gives that line alone, and neither gives an empty string.
        detailsText.setTextOrHide(listOfNotNull(name, bio).joinToString("\n"))
        // A null URL leaves the image untouched, so an earlier avatar stays on screen.
        avatar?.let { this.avatar.loadUrl(it) { centerCrop() } }
        details.show()
    }

    /**
     * Uses the same ready stream as the details button, so the presenter can't tell the two apart.
     */
    override fun enableAutoLoad() = ready.accept(true)

    override fun disableAutoLoad() = ready.accept(false)

    override fun displayMessage(message: String, actionText: String?) {
        val snackbar = Snackbar.make(list, message, Snackbar.LENGTH_LONG)
        // The action has an empty handler, so tapping it only dismisses the snackbar.
        actionText?.let { snackbar.setAction(it) { } }
        snackbar.show()
    }

    override fun showNameInput(name: String, regex: String?) {
        val input = EditText(context)
        input.id = R.id.profile_name_input
        input.setText(name)
        AlertDialog.Builder(context)
            .setTitle(R.string.profile_rename)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val text = input.text.toString()
                // The whole text must match (matches, not find): the pattern [a-z]+ rejects "ab1".
                // A null regex accepts anything, empty text included. The dialog closes either
                // way, so a refused name must be typed again.
                if (regex == null || Regex(regex).matches(text)) names.accept(text) else showNameError()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showNameError() = displayMessage(context.getString(R.string.profile_name_refused), null)
}
