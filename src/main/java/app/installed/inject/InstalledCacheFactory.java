/*
 * Supplies an InstalledCache from InstalledModule.provideCache, which takes no arguments, so the
 * module is the only field. get() forwards to the static provideCache on every call.
 */
package app.installed.inject;

import installs.InstalledCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstalledCacheFactory implements Factory<InstalledCache> {

    private final InstalledModule module;

    public InstalledCacheFactory(InstalledModule module) {
        this.module = module;
    }

    public static InstalledCacheFactory create(InstalledModule module) {
        return new InstalledCacheFactory(module);
    }

    /**
     * The module's result goes through Preconditions.checkNotNull before it is returned.
     */
    public static InstalledCache provideCache(InstalledModule instance) {
        return Preconditions.checkNotNull(instance.provideCache());
    }

    @Override
    public InstalledCache get() {
        // Whether callers share one cache depends on the module, not on this factory.
        return provideCache(module);
    }
}
