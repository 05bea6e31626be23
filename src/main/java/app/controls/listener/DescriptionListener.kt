package app.controls.listener

import screenshot.ScreenshotItem
import status.ActionType

/**
 * What an app's rows report (the app page's rows and the update controls share it): each button of
 * the page's rows, and the install controls of an app row.
 */
interface DescriptionListener {

    /** The description's install button. */
    fun onPrimaryClick()

    /**
     * The description's secondary button.
     */
    fun onSecondaryClick()

    /** The description's versions button. */
    fun onTertiaryClick()

    /** The status row's button. */
    fun onAction(actionType: ActionType)

    /**
     * position is the index within items of the picture chosen.
     */
    fun onScreenshotSelected(items: List<ScreenshotItem>, position: Int)

    /** The user's own rating of the app. */
    fun onClicked(score: Int, text: String?)

    /** A rating of the app. */
    fun onDescriptionClick()

    fun refresh()

    /**
     * These take a package name; open takes the app's id instead.
     */
    fun update(packageName: String)

    fun uninstall(packageName: String)

    fun open(appId: String)
}
