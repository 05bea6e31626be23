package app.controls.list

import app.list.adapter.ItemView

/**
 * The controls row as its presenter fills it: which of its buttons are seen and enabled, and
 * their clicks.
 */
interface ControlView : ItemView {

    /**
     * Clears every button; the show and enable calls below then turn each one back on as needed.
     */
    fun hideAllViews()

    fun enableMainViews()

    fun disablePrimary()

    fun showPrimary()

    fun disableSecondary()

    fun showSecondary()

    fun disableTertiary()

    fun showTertiary()

    fun showStatus()

    fun showAction()

    /**
     * A null callback is allowed and leaves that button with no handler.
     */
    fun setOnPrimaryClick(callback: (() -> Unit)?)

    fun setOnSecondaryClick(callback: (() -> Unit)?)

    fun setOnTertiaryClick(callback: (() -> Unit)?)

    fun setOnStatusClick(callback: (() -> Unit)?)

    fun setOnActionClick(callback: (() -> Unit)?)
}
