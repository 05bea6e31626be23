/*
 * Abstracts int generation. The companion object is itself an instance whose two methods forward
 * to one generator, which PlatformRandom.create() builds when the companion initializes.
 */
package random

import platform.PlatformRandom
import java.io.Serializable

abstract class RandomNumbers {

    abstract fun nextInt(): Int
    abstract fun nextIntBounded(bound: Int): Int

    // Shared instance that delegates to the platform-provided generator
    companion object DefaultRandomNumbers : RandomNumbers(), Serializable {
        private val DEFAULT: RandomNumbers = PlatformRandom.create()

        override fun nextInt(): Int {
            return DEFAULT.nextInt()
        }

        override fun nextIntBounded(bound: Int): Int {
            return DEFAULT.nextIntBounded(bound)
        }
    }
}
