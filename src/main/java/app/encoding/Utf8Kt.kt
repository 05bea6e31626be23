package app.encoding

/**
 * Counts UTF-8 bytes of chars in [beginIndex, endIndex) without encoding. Example: "aé€" plus one
 * emoji pair gives 1 + 2 + 3 + 4 = 10.
 */
fun String.utf8Size(beginIndex: Int = 0, endIndex: Int = length): Long {
    var size: Long = 0
    var i = beginIndex

    require(beginIndex >= 0) {
        "beginIndex < 0: $beginIndex"
    }
    require(endIndex >= beginIndex) {
        "endIndex < beginIndex: $endIndex < $beginIndex"
    }
    require(endIndex <= this.length) {
        "endIndex > string.length: $endIndex > ${this.length}"
    }

    while (i < endIndex) {
        val c = this[i]
        if (c < '\u0080') {
            // A 7-bit character takes 1 byte.
            size++
            i++ // 7 bits, ASCII
        } else if (c < '\u0800') {
            // An 11-bit character takes 2 bytes.
            size += 2 // 11 bits
            i++
        } else if (c < '\ud800' || c > '\udfff') {
            // A 16-bit character takes 3 bytes.
            size += 3 // 16 bits
            i++
        } else {
            // c is a surrogate.
            val low = if (i + 1 < endIndex) {
                this[i + 1]
            } else {
                // The zero char fails the low-surrogate range check below.
                0.toChar()
            }

            if (c > '\udbff' || low < '\udc00' || low > '\udfff') {
                // A missing or unexpected low surrogate counts as 1 byte.
                size++
                // Skip only the invalid character, the next one might be a surrogate
                i++
            } else {
                // A valid surrogate pair takes 4 bytes.
                size += 4
                // Skip the both surrogates
                i += 2
            }
        }
    }
    return size
}
