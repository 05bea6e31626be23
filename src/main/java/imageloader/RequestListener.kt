package imageloader

import imagecore.ImageResult
import imagecore.ImageTarget

/** Is given a loaded result and the target it was loaded for. */
interface RequestListener<T> {
    /**
     * As an operator, a listener can be called like a function.
     */
    operator fun invoke(target: ImageTarget<T>, result: ImageResult)
}
