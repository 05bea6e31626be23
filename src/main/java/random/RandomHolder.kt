package random

import java.security.SecureRandom
import java.util.Random

/**
 * One secure generator per thread, made on the thread's first get.
 */
class RandomHolder : ThreadLocal<Random>() {
    /**
     * Each thread gets its own instance, so threads never share one generator's state.
     */
    override fun initialValue(): Random = SecureRandom()
}
