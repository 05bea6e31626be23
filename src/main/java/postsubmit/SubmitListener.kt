package postsubmit

import images.ImageItem

/**
 * What the post editor's rows report: a button row's click (onSubmit), the text as typed, and an
 * attached image's open and delete buttons.
 */
interface SubmitListener {

    fun onSubmit()

    /**
     * Gets the whole text as typed, on each change.
     */
    fun submit(text: String)

    fun onImageOpen(item: ImageItem)

    fun onImageDelete(item: ImageItem)
}
