/*
 * Builds a Binder from a set of ItemDelegate instances through InstalledModule.provideStore. The
 * factory keeps the module and a set provider. get() fetches the set and forwards both to the
 * static provideStore, which can also be called directly and rejects a null module result with a
 * NullPointerException.
 */
package app.installed.inject;

import app.list.adapter.Binder;
import app.list.adapter.ItemDelegate;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import java.util.Set;

public final class InstalledBinderFactory implements Factory<Binder> {

    private final InstalledModule module;

    private final Provider<Set<ItemDelegate<?, ?>>> bindersProvider;

    public InstalledBinderFactory(
            InstalledModule module,
            Provider<Set<ItemDelegate<?, ?>>> bindersProvider
    ) {
        this.module = module;
        this.bindersProvider = bindersProvider;
    }

    public static InstalledBinderFactory create(
            InstalledModule module,
            Provider<Set<ItemDelegate<?, ?>>> bindersProvider
    ) {
        return new InstalledBinderFactory(module, bindersProvider);
    }

    public static Binder provideStore(InstalledModule instance, Set<ItemDelegate<?, ?>> binders) {
        return Preconditions.checkNotNull(instance.provideStore(binders));
    }

    @Override
    public Binder get() {
        // The set provider is queried again on each call, and nothing is cached.
        return provideStore(module, bindersProvider.get());
    }
}
