package app.viewmodel.initializer

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Starts from a copy of the given extras so later puts do not need the caller's instance to be
 * mutable. CreationExtras can only be extended inside AndroidX, so this is its public class.
 */
typealias MutableCreationExtras = androidx.lifecycle.viewmodel.MutableCreationExtras

/**
 * Replaces any existing value stored under the same key.
 */
fun <T> MutableCreationExtras.put(key: CreationExtras.Key<T>, value: T) = set(key, value)
