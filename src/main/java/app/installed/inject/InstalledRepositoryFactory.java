/*
 * Creates an InstalledRepository via InstalledModule.provideRepository from an Api, a File, a
 * Locale, an InstalledSorter and a SchedulerSet. Each dependency has its own provider. get()
 * resolves all five in constructor order and passes them with the module to the static
 * provideRepository. A null return from the module is turned into a NullPointerException rather
 * than handed to callers.
 */
package app.installed.inject;

import installs.InstalledRepository;
import installs.InstalledSorter;
import app.common.SchedulerSet;
import app.info.Api;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Locale;

public final class InstalledRepositoryFactory implements Factory<InstalledRepository> {

    private final InstalledModule module;

    private final Provider<Api> apiProvider;

    private final Provider<File> fileProvider;

    private final Provider<Locale> localeProvider;

    /**
     * Takes an InstalledSorter, not the InstalledSorterProvider the loader uses, so using this
     * factory needs a binding for the InstalledSorter type.
     */
    private final Provider<InstalledSorter> sorterProvider;

    private final Provider<SchedulerSet> httpProvider;

    public InstalledRepositoryFactory(
            InstalledModule module,
            Provider<Api> apiProvider,
            Provider<File> fileProvider,
            Provider<Locale> localeProvider,
            Provider<InstalledSorter> sorterProvider,
            Provider<SchedulerSet> httpProvider
    ) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.fileProvider = fileProvider;
        this.localeProvider = localeProvider;
        this.sorterProvider = sorterProvider;
        this.httpProvider = httpProvider;
    }

    public static InstalledRepositoryFactory create(
            InstalledModule module,
            Provider<Api> apiProvider,
            Provider<File> fileProvider,
            Provider<Locale> localeProvider,
            Provider<InstalledSorter> sorterProvider,
            Provider<SchedulerSet> httpProvider
    ) {
        return new InstalledRepositoryFactory(module, apiProvider, fileProvider, localeProvider, sorterProvider, httpProvider);
    }

    /**
     * The parameter order matches the module method: api, file, locale, sorter, scheduler. All
     * five types differ, so a misordered argument fails to compile rather than passing silently.
     */
    public static InstalledRepository provideRepository(
            InstalledModule instance,
            Api api,
            File file,
            Locale locale,
            InstalledSorter sorter,
            SchedulerSet httpScheduler
    ) {
        return Preconditions.checkNotNull(instance.provideRepository(api, file, locale, sorter, httpScheduler));
    }

    @Override
    public InstalledRepository get() {
        return provideRepository(
                module,
                apiProvider.get(),
                fileProvider.get(),
                localeProvider.get(),
                sorterProvider.get(),
                httpProvider.get()
        );
    }
}
