/*
 * Closed Int range with step 1, built on IntProgression. All empty ranges compare equal and hash
 * to -1, and toString prints first..last.
 */
package app.range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    val start: Int get() = first
    val endInclusive: Int get() = last

    /**
     * For example, IntRange(5, 2) equals EMPTY (1..0) because both are empty.
     */
    override fun equals(other: Any?): Boolean = other is IntRange && (isEmpty() && other. isEmpty() || first == other.first && last == other.last)
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first + last)
    override fun isEmpty(): Boolean = first > last
    override fun toString(): String = "$first..$last"

    companion object {
/** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
