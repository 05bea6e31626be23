package domain

/**
 * A post's limits: at most [maxLength] characters of text and [maxImages] images.
 */
class Settings(val maxLength: Int, val maxImages: Int)
