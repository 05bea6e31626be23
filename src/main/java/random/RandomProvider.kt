package random

import java.util.Random

/**
 * RandomNumbers drawn from the java.util.Random that getRandom gives.
 */
abstract class RandomProvider : RandomNumbers() {
    abstract fun getRandom(): Random

    override fun nextInt(): Int = getRandom().nextInt()

    /**
     * bound must be positive, or java.util.Random throws IllegalArgumentException.
     */
    override fun nextIntBounded(bound: Int): Int = getRandom().nextInt(bound)
}
