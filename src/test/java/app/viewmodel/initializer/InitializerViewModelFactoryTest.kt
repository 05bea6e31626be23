/*
 * Checks the initializer factory: a registered class is created through its lambda, which reads
 * its argument from the CreationExtras passed to create, and asking for a class with no
 * initializer throws IllegalArgumentException.
 */
package app.viewmodel.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class InitializerViewModelFactoryTest {

    class NameModel(val name: String?) : ViewModel()

    class OtherModel : ViewModel()

    private val nameKey = object : CreationExtras.Key<String> {}

    @Test
    fun createsTheRegisteredModelAndRefusesAnUnknownClass() {
        val factory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(NameModel::class) { NameModel(it[nameKey]) }
        }.build()
        val extras = MutableCreationExtras().apply { put(nameKey, "feed") }

        assertEquals("feed", factory.create(NameModel::class.java, extras).name)
        assertThrows(IllegalArgumentException::class.java) { factory.create(OtherModel::class.java, extras) }
    }
}
