package imagecore

import java.io.File

/** Turns the cache file the loader fetched into an [ImageResult] of about the given size. */
interface FileDecoder {
    fun isValid(file: File): Boolean
    /**
     * Null when the file can't be turned into a result.
     */
    fun decode(file: File, width: Int, height: Int): ImageResult?
}
