package imagecore

import imageloader.RequestListener

/**
 * One load's settings: the listeners given the result, the placeholder shown before it and the
 * hook called with the target when the load fails.
 */
class ImageRequest<T> {
    internal val listeners = mutableListOf<RequestListener<T>>()
    internal var placeholderBlock: ((ImageTarget<T>) -> Unit)? = null
    internal var failureBlock: ((ImageTarget<T>) -> Unit)? = null

    /**
     * Listeners add up in order; placeholder and into each replace their earlier hook.
     */
    fun onSuccess(listener: RequestListener<T>) {
        listeners += listener
    }

    fun placeholder(block: (ImageTarget<T>) -> Unit) {
        placeholderBlock = block
    }

    /** The failure hook. */
    fun into(block: (ImageTarget<T>) -> Unit) {
        failureBlock = block
    }
}
