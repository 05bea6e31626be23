/*
 * Takes the first elements as a subList view, not a copy.
 */
package app.common

import kotlin.math.min

internal fun <M> List<M>.take(num: Int) = subList(0, min(size, num))
