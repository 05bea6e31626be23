/*
 * Builds ViewModels by matching the requested class against registered creation functions. It
 * throws IllegalArgumentException when no entry matches.
 */
package app.viewmodel.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The last initializer registered for the class decides the result.
        return initializers.fold<ViewModelInitializer<*>, ViewModel?>(null) { result, init ->
            if (init.clazz == modelClass)
                // Every matching initializer runs and any earlier result is dropped: with entries
                // A, B, A, both A lambdas run and the second one's instance is returned. Matching
                // uses exact class equality, so a subclass does not match.
                init.initializer(extras) as? ViewModel
            else
                result
        } as T? ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
