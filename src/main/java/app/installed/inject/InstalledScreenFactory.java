/*
 * Assembles an InstalledScreen through InstalledModule.provideScreen from storage, a repository, a
 * deferred AdapterPresenter, a cache and a SchedulerSet. Storage, repository, cache and scheduler
 * are resolved when get() runs. The presenter is passed only as a Lazy built with
 * DoubleCheck.lazy, so the module controls when it is created. The static provideScreen mirrors
 * the module's parameter order and throws a NullPointerException if the module yields null.
 */
package app.installed.inject;

import dagger.Lazy;
import installs.InstalledCache;
import installs.InstalledRepository;
import installs.InstalledStorage;
import app.list.adapter.AdapterPresenter;
import app.common.SchedulerSet;
import com.mirorix.appsend.screen.installed.InstalledScreen;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class InstalledScreenFactory implements Factory<InstalledScreen> {

    private final InstalledModule module;

    private final Provider<InstalledStorage> storageProvider;

    private final Provider<InstalledRepository> repositoryProvider;

    /**
     * This stays a plain Provider and is wrapped at get() time, so the screen can build its
     * presenter later.
     */
    private final Provider<AdapterPresenter> presenterProvider;

    private final Provider<InstalledCache> cacheProvider;

    private final Provider<SchedulerSet> httpProvider;

    public InstalledScreenFactory(
            InstalledModule module,
            Provider<InstalledStorage> storageProvider,
            Provider<InstalledRepository> repositoryProvider,
            Provider<AdapterPresenter> presenterProvider,
            Provider<InstalledCache> cacheProvider,
            Provider<SchedulerSet> httpProvider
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
            Provider<InstalledStorage> storageProvider,
            Provider<InstalledRepository> repositoryProvider,
            Provider<AdapterPresenter> presenterProvider,
            Provider<InstalledCache> cacheProvider,
            Provider<SchedulerSet> httpProvider
    ) {
        return new InstalledScreenFactory(module, storageProvider, repositoryProvider, presenterProvider,
                cacheProvider, httpProvider);
    }

    /**
     * Takes presenterProvider as a Lazy: its first get() creates the presenter, and later calls
     * return the same instance.
     */
    public static InstalledScreen provideScreen(
            InstalledModule instance,
            InstalledStorage storage,
            InstalledRepository repository,
            Lazy<AdapterPresenter> presenterProvider,
            InstalledCache cache,
            SchedulerSet scheduler
    ) {
        return Preconditions.checkNotNull(instance.provideScreen(storage, repository, presenterProvider, cache, scheduler));
    }

    @Override
    public InstalledScreen get() {
        // The presenter sits third, between the repository and the cache. Its wrapper is new per
        // call unless the provider already implements Lazy.
        return provideScreen(
                module,
                storageProvider.get(),
                repositoryProvider.get(),
                DoubleCheck.lazy(presenterProvider),
                cacheProvider.get(),
                httpProvider.get()
        );
    }
}
