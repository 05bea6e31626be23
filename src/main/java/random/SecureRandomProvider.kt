package random

import java.util.Random

class SecureRandomProvider : RandomProvider() {
    private val holder: RandomHolder = RandomHolder()

    /**
     * Returns whatever the holder's get() yields.
     */
    override fun getRandom(): Random {
        return holder.get()
    }
}
