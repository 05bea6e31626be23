/*
 * Supplies an ItemDelegate built from an InstalledLoader through InstalledModule.provideRouter.
 * get() resolves the loader and passes it with the module to the static provideRouter. That method
 * throws a NullPointerException when the module returns null.
 */
package app.installed.inject;

import loader.InstalledLoader;
import app.list.adapter.ItemDelegate;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class InstalledRouterFactory implements Factory<ItemDelegate<?, ?>> {

    private final InstalledModule module;

    private final Provider<InstalledLoader> loaderProvider;

    public InstalledRouterFactory(InstalledModule module, Provider<InstalledLoader> loaderProvider) {
        this.module = module;
        this.loaderProvider = loaderProvider;
    }

    public static InstalledRouterFactory create(InstalledModule module, Provider<InstalledLoader> loaderProvider) {
        return new InstalledRouterFactory(module, loaderProvider);
    }

    public static ItemDelegate<?, ?> provideRouter(InstalledModule instance, InstalledLoader loader) {
        return Preconditions.checkNotNull(instance.provideRouter(loader));
    }

    @Override
    public ItemDelegate<?, ?> get() {
        // Each call resolves a loader anew and invokes the module again; no result is kept.
        return provideRouter(module, loaderProvider.get());
    }
}
