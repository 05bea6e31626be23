package app.util

/**
 * A callback that gives a [T] (Unit for a plain action).
 */
typealias Callback<T> = () -> T
