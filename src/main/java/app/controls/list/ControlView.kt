package app.controls.list

import app.list.adapter.ItemView

/**
 * The controls row as its presenter fills it (see ControlViewHolder for what show and hide do).
 */
interface ControlView : ItemView {

    fun showAllViews()

    fun hideMainViews()

    fun showPrimary()

    fun hidePrimary()

    fun showSecondary()

    fun hideSecondary()

    fun showTertiary()

    fun hideTertiary()

    fun hideStatus()

    fun hideAction()

    fun setOnPrimaryClick(callback: (() -> Unit)?)

    fun setOnSecondaryClick(callback: (() -> Unit)?)

    fun setOnTertiaryClick(callback: (() -> Unit)?)

    fun setOnStatusClick(callback: (() -> Unit)?)

    fun setOnActionClick(callback: (() -> Unit)?)
}
