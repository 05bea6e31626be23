/*
 * Top-level helpers for max, min, clamping and building Int progressions, mostly delegating to
 * kotlin.math and IntProgression.fromClosedRange.
 */
package app.range

fun maxOf(a: Float, b: Float): Float {
    return if (a < b) b else a
}

fun maxOf(a: Int, b: Int): Int {
    return kotlin.math.max(a, b)
}

fun maxOf(a: Long, b: Long): Long {
    return kotlin.math.max(a, b)
}

fun minOf(a: Int, b: Int): Int {
    return kotlin.math.min(a, b)
}

fun minOf(a: Long, b: Long): Long {
    return kotlin.math.min(a, b)
}

/**
 * Throws when the bounds are reversed; otherwise it clamps, so coerceIn(12, 0, 10) returns 10.
 */
fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue)
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (value < minimumValue) return minimumValue
    if (value > maximumValue) return maximumValue
    return value
}

infix fun Int.downTo(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

infix fun IntProgression.step(distance: Int): IntProgression {
    checkStepPositive(distance > 0, distance)
    // Keeps the progression's direction: (10 downTo 1) step 3 gets step -3 and yields 10, 7, 4, 1.
    return IntProgression.fromClosedRange(first, last, if (step > 0) distance else -distance)
}

infix fun Int.until(to: Int): IntRange {
    // With Int.MIN_VALUE as the exclusive end, to - 1 would underflow, so an empty range is
    // returned instead; otherwise 0 until 3 gives 0..2.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}
