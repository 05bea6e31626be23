/*
 * Reports a tap on a screenshot by its position.
 */
package app.screenshots

interface ScreenshotListener {
    fun onScreenshotClick(position: Int)
}
