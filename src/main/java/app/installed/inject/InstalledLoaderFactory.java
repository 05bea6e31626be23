/*
 * Creates an InstalledLoader from an InstalledScreen and an InstalledSorterProvider via
 * InstalledModule.provideLoader. get() resolves the screen first and the sorter second, then hands
 * both with the module to the static provideLoader. That method throws a NullPointerException if
 * the module returns null.
 */
package app.installed.inject;

import installs.InstalledSorterProvider;
import loader.InstalledLoader;
import com.mirorix.appsend.screen.installed.InstalledScreen;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class InstalledLoaderFactory implements Factory<InstalledLoader> {

    private final InstalledModule module;

    private final Provider<InstalledScreen> screenProvider;

    /**
     * Holds a provider of InstalledSorterProvider, the Locale-built type from
     * InstalledSorterProviderFactory. This is a different binding from the InstalledSorter that
     * InstalledRepositoryFactory consumes.
     */
    private final Provider<InstalledSorterProvider> sorterProvider;

    public InstalledLoaderFactory(
            InstalledModule module,
            Provider<InstalledScreen> screenProvider,
            Provider<InstalledSorterProvider> sorterProvider
    ) {
        this.module = module;
        this.screenProvider = screenProvider;
        this.sorterProvider = sorterProvider;
    }

    public static InstalledLoaderFactory create(
            InstalledModule module,
            Provider<InstalledScreen> screenProvider,
            Provider<InstalledSorterProvider> sorterProvider
    ) {
        return new InstalledLoaderFactory(module, screenProvider, sorterProvider);
    }

    public static InstalledLoader provideLoader(
            InstalledModule instance,
            InstalledScreen screen,
            InstalledSorterProvider sorter
    ) {
        return Preconditions.checkNotNull(instance.provideLoader(screen, sorter));
    }

    @Override
    public InstalledLoader get() {
        // No instance is kept, so each call rebuilds the loader from fresh provider values.
        return provideLoader(module, screenProvider.get(), sorterProvider.get());
    }
}
