package app.installed.inject;

import installs.InstalledSorterProvider;
import loader.InstalledLoader;
import com.mirorix.appsend.screen.installed.InstalledScreen;
import provision.Factory;
import provision.InstanceProvider;
import provision.ProvisionChecks;

/**
 * Builds the InstalledLoader from the screen and a sorter provider.
 */
public final class InstalledLoaderFactory implements Factory<InstalledLoader> {

    private final InstalledModule module;

    private final InstanceProvider<InstalledScreen> screenProvider;

    private final InstanceProvider<InstalledSorterProvider> sorterProvider;

    public InstalledLoaderFactory(
            InstalledModule module,
            InstanceProvider<InstalledScreen> screenProvider,
            InstanceProvider<InstalledSorterProvider> sorterProvider
    ) {
        this.module = module;
        this.screenProvider = screenProvider;
        this.sorterProvider = sorterProvider;
    }

    public static InstalledLoaderFactory create(
            InstalledModule module,
            InstanceProvider<InstalledScreen> screenProvider,
            InstanceProvider<InstalledSorterProvider> sorterProvider
    ) {
        return new InstalledLoaderFactory(module, screenProvider, sorterProvider);
    }

    /**
     * The sorter is an InstalledSorterProvider, not an InstalledSorter. The order must stay
     * screen, then sorter, to match the module call.
     */
    public static InstalledLoader provideLoader(
            InstalledModule instance,
            InstalledScreen screen,
            InstalledSorterProvider sorter
    ) {
        return ProvisionChecks.checkNotNull(instance.provideLoader(screen, sorter));
    }

    @Override
    public InstalledLoader get() {
        // The screen is fetched before the sorter provider on each get() call.
        return provideLoader(module, screenProvider.get(), sorterProvider.get());
    }
}
