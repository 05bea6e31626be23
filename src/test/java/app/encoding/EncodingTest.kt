/*
 * Checks the encoding helpers: base64 encoding against known plain and coded pairs, including each
 * padding case, plus UTF-8 byte counting, conversion and round trip.
 */
package app.encoding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class EncodingTest {

    @Test
    fun base64OfRfc4648Vectors() {
        val vectors = mapOf(
            "" to "", "f" to "Zg==", "fo" to "Zm8=", "foo" to "Zm9v",
            "foob" to "Zm9vYg==", "fooba" to "Zm9vYmE=", "foobar" to "Zm9vYmFy"
        )
        vectors.forEach { (plain, coded) -> assertEquals(coded, plain.toUtf8Bytes().encode()) }
        assertEquals("//79", byteArrayOf(-1, -2, -3).encode())
    }

    @Test
    fun utf8SizesOfMultiByteText() {
        // a, é, € and a surrogate pair take 1, 2, 3 and 4 bytes, 10 in all. The slice 1 until 3
        // covers é and €, giving 5. A lone high surrogate followed by a counts 2 in total. An end
        // of 9 lies past the 5 chars and throws.
        val text = "aé€\uD83D\uDE00"
        assertEquals(10L, text.utf8Size())
        assertEquals(text.toUtf8Bytes().size.toLong(), text.utf8Size())
        assertEquals(text, text.toUtf8Bytes().fromUtf8Bytes())
        assertEquals(5L, text.utf8Size(1, 3))
        assertEquals(2L, "\uD83Da".utf8Size())
        assertThrows(IllegalArgumentException::class.java) { text.utf8Size(0, 9) }
    }
}
