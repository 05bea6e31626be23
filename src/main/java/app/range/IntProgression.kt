/*
 * Works out last once, in the constructor, as the final value reached from start by whole steps
 * without passing endInclusive. The iterator then walks from first to last.
 */
package app.range

/**
 * The Ints from first by step; last is the final one reached by whole steps before endInclusive.
 */
open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    val first: Int = start
    val last: Int = lastElement(start, endInclusive, step)

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): Iterator<Int> = object : Iterator<Int> {
        private var next = first
        private var hasNext = !isEmpty()

        override fun hasNext(): Boolean = hasNext

        override fun next(): Int {
            if (!hasNext) throw NoSuchElementException()
            val value = next
            // Stopping when value equals last, rather than when it passes the bound, keeps next
            // from stepping past Int.MAX_VALUE when last lies near the top.
            if (value == last) hasNext = false else next += step
            return value
        }
    }

    companion object {
        fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression =
            IntProgression(rangeStart, rangeEnd, step)
    }
}

private fun mod(a: Int, b: Int): Int {
    val m = a % b
    return if (m >= 0) m else m + b
}

private fun lastElement(start: Int, end: Int, step: Int): Int = when {
    // Example: start 1, end 10, step 4. mod(10,4)=2 and mod(1,4)=1, so last = 10 - 1 = 9, giving
    // 1, 5, 9. A start at or past end makes last equal end, and isEmpty then sorts out the start >
    // end case.
    step > 0 -> if (start >= end) end else end - mod(mod(end, step) - mod(start, step), step)
    else -> if (start <= end) end else end + mod(mod(start, -step) - mod(end, -step), -step)
}

internal fun checkStepPositive(isPositive: Boolean, step: Int) {
    if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
}
