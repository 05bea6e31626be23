/*
 * Encodes a byte array as Base64 text. Each group of 3 bytes becomes 4 characters looked up in a
 * 64-entry alphabet, and a trailing 1 or 2 bytes become a final group padded with '='.
 */
package app.encoding

private val standardAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toUtf8Bytes()
private val urlSafeAlphabet  = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toUtf8Bytes()

fun ByteArray.encode(map: ByteArray = standardAlphabet): String {
    // The size is rounded up to whole 4-character groups. For example, 4 bytes give (4 + 2) / 3 *
    // 4 = 8.
    val out = ByteArray((size + 2) / 3 * 4)

    val full = size - size % 3
    var srcPos = 0
    var dstPos = 0

    while (srcPos < full) {
        val b0 = this[srcPos++].toInt() and 0xff
        val b1 = this[srcPos++].toInt() and 0xff
        val b2 = this[srcPos++].toInt() and 0xff

        // The 24 bits of b0, b1 and b2 are split into four 6-bit alphabet indices, high bits
        // first.
        out[dstPos++] = map[    b0 shr 2]
        out[dstPos++] = map[(b0 and 0x03 shl 4) or (b1 shr 4)]
        out[dstPos++] = map[(b1 and 0x0f shl 2) or (b2 shr 6)]
        out[dstPos++] = map[ b2 and 0x3f]
    }

    // Pad the remaining one or two bytes with '='.
    when (size - full) {
        1 -> {
            val b = this[srcPos].toInt() and 0xff
            out[dstPos++] = map[    b shr 2]
            // Infix and/shl group left to right, so this is (b and 0x03) shl 4: the low 2 bits
            // become the top of a 6-bit index.
            out[dstPos++] = map[b and 0x03 shl 4]
            out[dstPos++] = '='.code.toByte()
            out[dstPos++] = '='.code.toByte()
        }

        2 -> {
            val b0 = this[srcPos++].toInt() and 0xff
            val b1 = this[srcPos++].toInt() and 0xff
            out[dstPos++] = map[   b0 shr  2]
            out[dstPos++] = map[(b0 and 0x03 shl 4) or (b1 shr 4)]
            out[dstPos++] = map[b1 and 0x0f shl 2]
            out[dstPos++] = '='.code.toByte()
        }
    }

    return out.fromUtf8Bytes()
}
