/*
 * Checks that 1000 draws of RandomNumbers.nextIntBounded(7) stay in 0..6 and hit all seven values,
 * and that a bound of 0 throws IllegalArgumentException.
 */
package random

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RandomNumbersTest {

    @Test
    fun randomNumbersStayInBounds() {
        val seen = (1..1000).map { RandomNumbers.nextIntBounded(7) }.toSet()
        assertTrue(seen.all { it in 0 until 7 })
        assertEquals(7, seen.size)
        assertThrows(IllegalArgumentException::class.java) { RandomNumbers.nextIntBounded(0) }
    }
}
