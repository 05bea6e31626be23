package imagecore

/** What an image is loaded into; its tag marks the load it waits for. */
interface ImageTarget<T> {
    fun get(): T
    fun getTag(): Any?
    fun setTag(tag: Any?)
    fun getSize(): Size
    /**
     * May be null, unlike getSize, while the size isn't known yet.
     */
    fun computeSize(): Size?
}
