/*
 * Fills a DescriptionView from a DescriptionItem and routes its three button clicks to a
 * DescriptionListener. bind formats the version and date through the formatter, sets the text
 * fields and picks the install button state. It then installs click lambdas that call the listener
 * the same way whichever item was bound.
 */
package app.description

import app.controls.listener.DescriptionListener
import app.list.adapter.ItemPresenter

class DescriptionPresenter(
    private val listener: DescriptionListener,
    private val formatter: DescriptionFormatter
) : ItemPresenter<DescriptionView, DescriptionItem> {

    override fun bind(view: DescriptionView, item: DescriptionItem, position: Int) {
        with(view) {
            setText(item.text)
            setVersionLabel(formatter.formatVersion(item.versionName, item.versionCode))
            setVersionsCount(item.versionsCount)
            setUploadDate(formatter.formatDate(item.uploadDate))
            setChecksum(item.checksum)
            setSourceUrl(item.sourceUrl)

            // the translation state picks the install button's look; other values leave it untouched
            when (item.translationState) {
                0 -> {
                    // States 0 and 2 make the button clickable again, undoing the non-clickable
                    // setting that state 1 leaves on a reused view.
                    enableInstall()
                    showDownloadButton()
                }

                1 -> showInstalledState()

                2 -> {
                    enableInstall()
                    showDefaultState()
                }
            }

            // The lambdas carry no item or position, so each rebind replaces the previous actions
            // with equivalent ones.
            setPrimaryClickListener { dispatchPrimaryClick() }
            setSecondaryClickListener { dispatchSecondaryClick() }
            setTertiaryClickListener { dispatchTertiaryClick() }
        }
    }

    private fun dispatchPrimaryClick() {
        listener.onPrimaryClick()
    }

    private fun dispatchSecondaryClick() {
        listener.onSecondaryClick()
    }

    private fun dispatchTertiaryClick() {
        listener.onTertiaryClick()
    }
}
