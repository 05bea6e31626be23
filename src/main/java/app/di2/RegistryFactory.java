/*
 * Builds the Binder from a Set of ItemDelegate values. get() resolves the whole set from
 * bindingsProvider in one call, and the static provide hands it to PostModule.provideBinder,
 * returning the result through f_2.d.
 */
package app.di2;

import app.list.adapter.Binder;
import app.list.adapter.ItemDelegate;
import java.util.Set;
import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Produces the Binder registry from the whole multibound set of ItemDelegate delegates.
 */
public final class RegistryFactory implements d_2<Binder> {

    private final PostModule module;

    private final g_2<Set<ItemDelegate<?, ?>>> bindingsProvider;

    public RegistryFactory(PostModule module, g_2<Set<ItemDelegate<?, ?>>> bindingsProvider) {
        this.module = module;
        this.bindingsProvider = bindingsProvider;
    }

    public static RegistryFactory create(
            PostModule module, g_2<Set<ItemDelegate<?, ?>>> bindingsProvider
    ) {
        return new RegistryFactory(module, bindingsProvider);
    }

    public static Binder provide(
            PostModule module, Set<ItemDelegate<?, ?>> bindings
    ) {
        return f_2.d(module.provideBinder(bindings));
    }

    @Override
    public Binder get() {
        // The set is passed on exactly as bindingsProvider returns it; this class neither filters
        // it nor builds a new set.
        return provide(module, bindingsProvider.get());
    }

}
