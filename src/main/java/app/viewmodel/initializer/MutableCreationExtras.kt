package app.viewmodel.initializer

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Starts from a copy of the given extras so later puts do not need the caller's instance to be
 * mutable.
 */
class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty): CreationExtras() {
    init {
        a().putAll(initialExtras.a())
    }

    /**
     * Replaces any existing value stored under the same key.
     */
    fun <T> put(key: Key<T>, value: T) = a().set(key, value)
}
