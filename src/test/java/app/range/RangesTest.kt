/*
 * Checks stepped ranges and coerceIn: downTo and until with steps, empty ranges when the end comes
 * before the start, clamping into 0..3, and IllegalArgumentException for an empty clamp range or
 * for a step that is zero or negative.
 */
package app.range

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RangesTest {

    @Test
    fun rangesStepAndClamp() {
        assertEquals(listOf(10, 7, 4, 1), (10 downTo 0 step 3).toList())
        assertEquals(listOf(1, 5, 9), (1 until 11 step 4).toList())
        assertTrue((5 until 5).isEmpty())
        // 0 until Int.MIN_VALUE must not wrap around; it yields the empty range.
        assertEquals(IntRange.EMPTY, 0 until Int.MIN_VALUE)
        assertEquals(IntRange.EMPTY, IntRange(5, 3))
        assertEquals(3, coerceIn(7, 0, 3))
        assertEquals(0, coerceIn(-1, 0, 3))
        assertEquals(2, coerceIn(2, 0, 3))
    }

    @Test
    fun emptyRangeOrNonPositiveStepThrows() {
        assertThrows(IllegalArgumentException::class.java) { coerceIn(1, 3, 0) }
        assertThrows(IllegalArgumentException::class.java) { 1 until 10 step 0 }
        assertThrows(IllegalArgumentException::class.java) { 10 downTo 1 step -2 }
    }
}
