/*
 * Supplies an InstalledSorter from InstalledModule.provideSorter, which takes no arguments; get()
 * forwards to the static provideSorter each time.
 */
package app.installed.inject;

import installs.InstalledSorter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstalledSorterFactory implements Factory<InstalledSorter> {

    private final InstalledModule module;

    public InstalledSorterFactory(InstalledModule module) {
        this.module = module;
    }

    public static InstalledSorterFactory create(InstalledModule module) {
        return new InstalledSorterFactory(module);
    }

    /**
     * Shares its name with the Locale-taking provideSorter in InstalledSorterProviderFactory, but
     * this one returns an InstalledSorter and needs no input.
     */
    public static InstalledSorter provideSorter(InstalledModule instance) {
        return Preconditions.checkNotNull(instance.provideSorter());
    }

    @Override
    public InstalledSorter get() {
        return provideSorter(module);
    }
}
