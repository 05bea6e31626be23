/*
 * Checks that StateRestorer carries a saved-state provider's Bundle from one owner to a second
 * one. Owner is both a StateOwner and a SavedStateRegistryOwner and takes its registry from the
 * restorer. Its start method restores the Bundle while the lifecycle is still in its initial
 * state, and only then moves the lifecycle to RESUMED.
 */
package app.state

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StateRestorerTest {

    class Owner : StateOwner, SavedStateRegistryOwner {
        private val lifecycle = LifecycleRegistry(this)
        val restorer = StateRestorer.create(this)
        override fun getLifecycle(): Lifecycle = lifecycle
        override val savedStateRegistry: SavedStateRegistry get() = restorer.savedStateRegistry
        override fun getSavedStateRegistryOwner() = this
        fun start(saved: Bundle?) {
            restorer.performRestore(saved)
            lifecycle.currentState = Lifecycle.State.RESUMED
        }
    }

    @Test
    fun bringsAValueBackAfterRecreation() {
        val first = Owner().apply { start(null) }
        first.savedStateRegistry.registerSavedStateProvider("counter") { Bundle().apply { putInt("value", 7) } }
        // performSave collects the registered provider into the Bundle; the second owner restores
        // from it and consumes the counter entry, reading back 7.
        val saved = Bundle().also { first.restorer.performSave(it) }

        val second = Owner().apply { start(saved) }
        assertEquals(7, second.savedStateRegistry.consumeRestoredStateForKey("counter")!!.getInt("value"))
    }
}
