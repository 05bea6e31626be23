/*
 * Checks lazy sequences and iterators. The sequence builder runs only on demand and starts over
 * for each iterator; DropSequence and FilteringSequence give the expected elements; and a sequence
 * constrained to once allows a single iteration.
 */
package app.sequence

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class SequenceTest {

    @Test
    fun generatedSequenceYieldsLazilyAndRestartsPerIteration() {
        val log = mutableListOf<String>()
        val numbers = sequence { log += "start"; yield(1); log += "resumed"; yield(2) }
        val first = numbers.iterator()
        // Creating the iterator runs nothing; the first next runs the block only as far as
        // yield(1).
        assertEquals(emptyList<String>(), log)
        assertEquals(1, first.next())
        assertEquals(listOf("start"), log)
        assertEquals(2, first.next())
        assertFalse(first.hasNext())
        assertThrows(NoSuchElementException::class.java) { first.next() }
        assertEquals(listOf(1, 2), numbers.toList())
        // toList makes a new iterator that runs the block again from the start, so the log holds
        // each step twice.
        assertEquals(listOf("start", "resumed", "start", "resumed"), log)
        val failing = iterator<Int> { yield(1); throw IllegalStateException("boom") }
        assertEquals(1, failing.next())
        // The exception after the last yield surfaces at hasNext, which has to run the block
        // further to learn whether another element follows.
        assertEquals("boom", assertThrows(IllegalStateException::class.java) { failing.hasNext() }.message)
    }

    @Test
    fun dropFilterAndOnceBehave() {
        val source = sequenceOf(1, 2, 3, 4, 5, 6)
        val dropped = DropSequence(source, 2)
        assertEquals(listOf(3, 4, 5, 6), dropped.toList())
        assertEquals(listOf(3, 4, 5, 6), dropped.toList())
        // Dropping 2 and then 3 more from six elements leaves only 6.
        assertEquals(listOf(6), dropped.drop(3).toList())
        assertEquals(emptyList<Int>(), DropSequence(source, 9).toList())

        assertEquals(listOf(2, 4, 6), FilteringSequence(source, true) { it % 2 == 0 }.toList())
        assertEquals(listOf(1, 3, 5), FilteringSequence(source, false) { it % 2 == 0 }.toList())
        val withNull = FilteringSequence(sequenceOf(null, 1), true) { it == null }.iterator()
        // Calling hasNext twice must not skip the null element, so a matched null has to be told
        // apart from having no next element.
        assertTrue(withNull.hasNext() && withNull.hasNext())
        assertEquals(null, withNull.next())
        assertFalse(withNull.hasNext())

        val once = listOf(1, 2).iterator().asSequence()
        // constrainOnce returns this same instance, and after one toList a second iterator throws
        // IllegalStateException.
        assertSame(once, once.constrainOnce())
        assertEquals(listOf(1, 2), once.toList())
        assertThrows(IllegalStateException::class.java) { once.iterator() }
    }
}
