package app.category

import screenimage.ScreenImageItem

/**
 * What the upload form's rows report (the upload presenter takes them all): the description and
 * what's-new texts, the category row, the exclusive and open-source switches, a screenshot's two
 * buttons, the add-screenshot row and the submit button.
 */
interface UploadFormListener {

    fun onDescriptionChanged(text: String)

    fun onWhatsNewChanged(text: String)

    /** The category row, or a clickable notice. */
    fun onClick()

    fun onExclusiveChanged(checked: Boolean)

    fun onOpenSourceChanged(enabled: Boolean, text: String)

    /**
     * A screenshot's two buttons are told apart only by which of these is called.
     */
    fun onPrimary(item: ScreenImageItem)

    fun onSecondary(item: ScreenImageItem)

    /** The add-screenshot row. */
    fun onAddScreenshot()

    fun onSubmitClicked()
}
