package app.view

/**
 * The release actions kept on one view; dispose() runs them, last added first, then forgets them.
 */
class ViewTagHolder {

    val listeners = ArrayList<() -> Unit>()

    fun dispose() {
        // Reversed so the release added last runs first; an action that throws skips the rest and
        // the clear.
        for (i in listeners.indices.reversed()) listeners[i]()
        listeners.clear()
    }
}
