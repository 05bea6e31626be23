/*
 * Produces an InstalledSorterProvider from a Locale via the one-argument
 * InstalledModule.provideSorter. get() resolves the Locale and passes it with the module to the
 * static provideSorter. That method throws a NullPointerException on a null result.
 */
package app.installed.inject;

import installs.InstalledSorterProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class InstalledSorterProviderFactory implements Factory<InstalledSorterProvider> {

    private final InstalledModule module;

    private final Provider<Locale> localeProvider;

    public InstalledSorterProviderFactory(
            InstalledModule module,
            Provider<Locale> localeProvider
    ) {
        this.module = module;
        this.localeProvider = localeProvider;
    }

    public static InstalledSorterProviderFactory create(
            InstalledModule module,
            Provider<Locale> localeProvider
    ) {
        return new InstalledSorterProviderFactory(module, localeProvider);
    }

    /**
     * On the module side the name is overloaded: this calls provideSorter(locale), which differs
     * from the no-argument provideSorter that yields an InstalledSorter.
     */
    public static InstalledSorterProvider provideSorter(InstalledModule instance, Locale locale) {
        return Preconditions.checkNotNull(instance.provideSorter(locale));
    }

    @Override
    public InstalledSorterProvider get() {
        // The Locale is read from its provider on every call, so each result reflects the value
        // supplied at that moment.
        return provideSorter(module, localeProvider.get());
    }
}
