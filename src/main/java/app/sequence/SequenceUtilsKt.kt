package app.sequence

/**
 * Returns a sequence over the elements of this iterator; it can be iterated only once.
 */
public fun <T> Iterator<T>.asSequence(): Sequence<T> 
    = Sequence { this }.constrainOnce()

/**
 * Wraps this sequence so that it can be iterated only once, unless it already is such a wrapper.
 */
public fun <T> Sequence<T>.constrainOnce(): Sequence<T> =
    if (this is OnceSequence) this else OnceSequence(this)
