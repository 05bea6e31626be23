/*
 * The description row as a presenter fills it: its texts, version and checksum labels, an optional
 * source link, which install state its button shows, and the click actions of its three buttons.
 */
package app.description

import app.list.adapter.ItemView

interface DescriptionView : ItemView {
    fun setText(value: String)
    fun setVersionLabel(value: String)
    fun setVersionsCount(count: Int)
    fun setUploadDate(value: String)
    fun setChecksum(value: String)
    fun setSourceUrl(value: String?)
    fun enableInstall()
    fun showDownloadButton()
    fun showInstalledState()
    fun showDefaultState()
    fun setPrimaryClickListener(action: () -> Unit)
    fun setSecondaryClickListener(action: () -> Unit)
    fun setTertiaryClickListener(action: () -> Unit)
}
