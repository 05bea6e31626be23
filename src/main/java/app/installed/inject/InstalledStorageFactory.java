/*
 * Supplies an InstalledStorage from InstalledModule.provideStorage. That method takes no
 * arguments, so only the module is stored, and get() delegates to the static provideStorage every
 * time.
 */
package app.installed.inject;

import installs.InstalledStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstalledStorageFactory implements Factory<InstalledStorage> {

    private final InstalledModule module;

    public InstalledStorageFactory(InstalledModule module) {
        this.module = module;
    }

    public static InstalledStorageFactory create(InstalledModule module) {
        return new InstalledStorageFactory(module);
    }

    /**
     * The module's result goes through Preconditions.checkNotNull before it is returned.
     */
    public static InstalledStorage provideStorage(InstalledModule instance) {
        return Preconditions.checkNotNull(instance.provideStorage());
    }

    @Override
    public InstalledStorage get() {
        // No reuse happens here; repeated calls invoke the module again.
        return provideStorage(module);
    }
}
