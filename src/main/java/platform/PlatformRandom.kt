package platform

import random.RandomNumbers
import random.SecureRandomProvider

/**
 * Makes the generator behind RandomNumbers' shared instance.
 */
object PlatformRandom {
    /**
     * Each call makes a new SecureRandomProvider; nothing is cached here.
     */
    fun create(): RandomNumbers = SecureRandomProvider()
}
