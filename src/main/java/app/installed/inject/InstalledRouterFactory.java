package app.installed.inject;

import loader.InstalledLoader;
import app.list.adapter.ItemDelegate;
import provision.Factory;
import provision.InstanceProvider;
import provision.ProvisionChecks;

/**
 * Supplies one ItemDelegate for the installed list. It is built from the InstalledLoader given by
 * the provider.
 */
public final class InstalledRouterFactory implements Factory<ItemDelegate<?, ?>> {

    private final InstalledModule module;

    private final InstanceProvider<InstalledLoader> loaderProvider;

    public InstalledRouterFactory(InstalledModule module, InstanceProvider<InstalledLoader> loaderProvider) {
        this.module = module;
        this.loaderProvider = loaderProvider;
    }

    public static InstalledRouterFactory create(InstalledModule module, InstanceProvider<InstalledLoader> loaderProvider) {
        return new InstalledRouterFactory(module, loaderProvider);
    }

    /**
     * This static form lets callers that already hold a loader skip the provider.
     */
    public static ItemDelegate<?, ?> provideRouter(InstalledModule instance, InstalledLoader loader) {
        return ProvisionChecks.checkNotNull(instance.provideRouter(loader));
    }

    @Override
    public ItemDelegate<?, ?> get() {
        return provideRouter(module, loaderProvider.get());
    }
}
