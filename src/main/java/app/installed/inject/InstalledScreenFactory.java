package app.installed.inject;

import lazy.Provider;
import installs.InstalledCache;
import installs.InstalledRepository;
import installs.InstalledStorage;
import presenter.AdapterPresenter;
import app.common.SchedulerSet;
import com.mirorix.appsend.screen.installed.InstalledScreen;
import provision.Factory;
import provision.InstanceProvider;
import provision.LazyProviders;
import provision.ProvisionChecks;

/**
 * Builds the InstalledScreen. Every dependency except the presenter is fetched eagerly.
 */
public final class InstalledScreenFactory implements Factory<InstalledScreen> {

    private final InstalledModule module;

    private final InstanceProvider<InstalledStorage> storageProvider;

    private final InstanceProvider<InstalledRepository> repositoryProvider;

    private final InstanceProvider<AdapterPresenter> presenterProvider;

    private final InstanceProvider<InstalledCache> cacheProvider;

    private final InstanceProvider<SchedulerSet> httpProvider;

    public InstalledScreenFactory(
            InstalledModule module,
            InstanceProvider<InstalledStorage> storageProvider,
            InstanceProvider<InstalledRepository> repositoryProvider,
            InstanceProvider<AdapterPresenter> presenterProvider,
            InstanceProvider<InstalledCache> cacheProvider,
            InstanceProvider<SchedulerSet> httpProvider
    ) {
        this.module = module;
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
        this.presenterProvider = presenterProvider;
        this.cacheProvider = cacheProvider;
        this.httpProvider = httpProvider;
    }

    public static InstalledScreenFactory create(
            InstalledModule module,
            InstanceProvider<InstalledStorage> storageProvider,
            InstanceProvider<InstalledRepository> repositoryProvider,
            InstanceProvider<AdapterPresenter> presenterProvider,
            InstanceProvider<InstalledCache> cacheProvider,
            InstanceProvider<SchedulerSet> httpProvider
    ) {
        return new InstalledScreenFactory(module, storageProvider, repositoryProvider, presenterProvider,
                cacheProvider, httpProvider);
    }

    /**
     * The presenter comes in as a Provider. The screen can then be built before the presenter and
     * its Binder exist.
     */
    public static InstalledScreen provideScreen(
            InstalledModule instance,
            InstalledStorage storage,
            InstalledRepository repository,
            Provider<AdapterPresenter> presenterProvider,
            InstalledCache cache,
            SchedulerSet scheduler
    ) {
        return ProvisionChecks.checkNotNull(instance.provideScreen(storage, repository, presenterProvider, cache, scheduler));
    }

    @Override
    public InstalledScreen get() {
        // Only the presenter is wrapped lazily. Calling presenterProvider.get() here would build
        // the presenter together with the screen.
        return provideScreen(
                module,
                storageProvider.get(),
                repositoryProvider.get(),
                LazyProviders.lazy(presenterProvider),
                cacheProvider.get(),
                httpProvider.get()
        );
    }
}
