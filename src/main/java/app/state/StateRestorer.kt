/*
 * Wraps a SavedStateRegistryController for a StateOwner and checks the owner's lifecycle state
 * before attach and restore. Attach is allowed only while the owner is INITIALIZED, and restore
 * only before STARTED; restore attaches first if that has not happened yet.
 */
package app.state

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistryController

class StateRestorer private constructor(
    private val owner: StateOwner
) {

    /**
     * Set only by performAttach, so performRestore attaches only when performAttach has not
     * already run.
     */
    private var attached = false

    private val controller = SavedStateRegistryController.create(owner.savedStateRegistryOwner)

    val savedStateRegistry = controller.savedStateRegistry

    fun performAttach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        controller.performAttach()
        attached = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!attached) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // Allows restore in INITIALIZED or CREATED; from STARTED onward the check throws
        // IllegalStateException.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        controller.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        controller.performSave(outBundle)
    }

    companion object Factory {

        @JvmStatic
        fun create(owner: StateOwner): StateRestorer {
            return StateRestorer(owner)
        }
    }
}
