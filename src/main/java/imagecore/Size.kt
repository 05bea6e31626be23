package imagecore

/** The pixel size an image is decoded for. */
data class Size(val width: Int, val height: Int)
