package app.installed.inject;

import binder.Binder;
import app.list.adapter.ItemDelegate;
import provision.Factory;
import provision.InstanceProvider;
import provision.ProvisionChecks;

import java.util.Set;

/**
 * Builds the installed-list Binder from the full set of ItemDelegates.
 */
public final class InstalledBinderFactory implements Factory<Binder> {

    private final InstalledModule module;

    private final InstanceProvider<Set<ItemDelegate<?, ?>>> bindersProvider;

    public InstalledBinderFactory(
            InstalledModule module,
            InstanceProvider<Set<ItemDelegate<?, ?>>> bindersProvider
    ) {
        this.module = module;
        this.bindersProvider = bindersProvider;
    }

    public static InstalledBinderFactory create(
            InstalledModule module,
            InstanceProvider<Set<ItemDelegate<?, ?>>> bindersProvider
    ) {
        return new InstalledBinderFactory(module, bindersProvider);
    }

    /**
     * The set is passed on as received, so any handling of an empty set is up to the module.
     */
    public static Binder provideStore(InstalledModule instance, Set<ItemDelegate<?, ?>> binders) {
        return ProvisionChecks.checkNotNull(instance.provideStore(binders));
    }

    @Override
    public Binder get() {
        return provideStore(module, bindersProvider.get());
    }
}
