/*
 * Implements DescriptionView over one row layout. Each setter writes into a view looked up once at
 * construction, and some copy the resulting visibility onto an enclosing container. Button clicks
 * go through three replaceable action fields that the presenter sets and clearCallbacks empties.
 * The install button switches between install, download and installed looks. The installed look
 * shows an indeterminate spinner icon and turns clicking off, and only enableInstall turns it back
 * on.
 */
package app.description

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.common.setTextOrHide
import app.list.adapter.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable

class DescriptionViewHolder(
    view: View
) : BaseViewHolder(view), DescriptionView {

    private val context: Context = view.context
    private val titleContainer = itemView.findViewById<View>(R.id.title_container)
    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val installButton = itemView.findViewById<MaterialButton>(R.id.install_button)
    private val secondaryButton = itemView.findViewById<View>(R.id.secondary_btn)
    private val versionLabel = itemView.findViewById<TextView>(R.id.version_label)
    private val tertiaryButton = itemView.findViewById<View>(R.id.tertiary_btn)
    private val countText = itemView.findViewById<TextView>(R.id.count)
    private val uploadDateText = itemView.findViewById<TextView>(R.id.upload_date)
    private val checksumText = itemView.findViewById<TextView>(R.id.checksum)
    private val sourceContainer = itemView.findViewById<View>(R.id.source_container)
    private val sourceUrlText = itemView.findViewById<TextView>(R.id.source_url)
    /**
     * One spinner drawable is built per holder and reused each time the installed state is shown;
     * its look comes from the given inset style resource.
     */
    private val spinnerDrawable = IndeterminateDrawable.createCircularDrawable(
        context,
        CircularProgressIndicatorSpec(context, null, 0, R.style.Widget_App_CircularProgressIndicator_Inset)
    )

    /**
     * These stay null until the presenter sets them, so a click before binding does nothing.
     */
    private var primaryAction: (() -> Unit)? = null
    private var secondaryAction: (() -> Unit)? = null
    private var tertiaryAction: (() -> Unit)? = null

    init {
        // Clicks go through nullable actions so clearCallbacks can detach them without
        // touching the views.
        installButton.setOnClickListener { primaryAction?.invoke() }
        secondaryButton.setOnClickListener { secondaryAction?.invoke() }
        tertiaryButton.setOnClickListener { tertiaryAction?.invoke() }
        // LinkMovementMethod lets links inside the source URL text respond to taps.
        sourceUrlText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setText(value: String) {
        titleView.setTextOrHide(value)
        // The container takes the title's visibility, so it hides or shows together with the
        // title.
        titleContainer.visibility = titleView.visibility
    }

    override fun setVersionLabel(value: String) {
        versionLabel.setTextOrHide(value)
    }

    override fun setUploadDate(value: String) {
        uploadDateText.setTextOrHide(value)
    }

    override fun setChecksum(value: String) {
        checksumText.setTextOrHide(value)
    }

    override fun setSourceUrl(value: String?) {
        sourceUrlText.setTextOrHide(value)
        // The source container follows the URL view's visibility, including when a null URL is
        // passed.
        sourceContainer.visibility = sourceUrlText.visibility
    }

    override fun setVersionsCount(count: Int) {
        // The tertiary button appears only for more than one version: a count of 1 hides it and a
        // count of 3 shows it.
        tertiaryButton.visibility = if (count > 1) View.VISIBLE else View.GONE
        // count is passed twice, once to choose the plural form and once as the format argument;
        // in English, 3 selects the "other" form filled with 3.
        countText.text = context.resources.getQuantityString(R.plurals.versions_count, count, count)
    }

    override fun setPrimaryClickListener(action: () -> Unit) {
        this.primaryAction = action
    }

    override fun setSecondaryClickListener(action: () -> Unit) {
        this.secondaryAction = action
    }

    override fun setTertiaryClickListener(action: () -> Unit) {
        this.tertiaryAction = action
    }

    override fun clearCallbacks() {
        this.primaryAction = null
        this.secondaryAction = null
        this.tertiaryAction = null
    }

    override fun showDefaultState() {
        // Only the icon and text change here, not clickability; the presenter calls enableInstall
        // before this.
        installButton.setIconResource(R.drawable.ic_install)
        installButton.setText(R.string.install)
    }

    override fun showDownloadButton() {
        installButton.setIconResource(R.drawable.ic_file_download)
        installButton.setText(R.string.download)
    }

    override fun enableInstall() {
        this.installButton.isClickable = true
    }

    override fun showInstalledState() {
        installButton.icon = spinnerDrawable
        installButton.setText(R.string.installed)
        // Clicks stay off until enableInstall runs. setIconResource in the other states replaces
        // the spinner icon.
        installButton.isClickable = false
    }

}
