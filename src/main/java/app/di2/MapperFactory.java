/*
 * Turns the Binder from registryProvider into an AdapterPresenter via PostModule.provideMapper.
 * get() resolves the Binder and delegates to the static provide, which returns the module result
 * through f_2.d.
 */
package app.di2;

import app.list.adapter.AdapterPresenter;
import app.list.adapter.Binder;
import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Second route from the Binder registry to a AdapterPresenter, through provideMapper instead of
 * provideConverter.
 */
public final class MapperFactory implements d_2<AdapterPresenter> {

    private final PostModule module;

    private final g_2<Binder> registryProvider;

    public MapperFactory(PostModule module, g_2<Binder> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    public static MapperFactory create (
            PostModule module,  g_2<Binder> registryProvider
    ) {
        return new MapperFactory(module, registryProvider);
    }

    public static AdapterPresenter provide(
            PostModule module, Binder registry
    ) {
        // Static, so a caller holding a Binder can get this AdapterPresenter without a factory
        // instance.
        return f_2.d(module.provideMapper(registry));
    }

    @Override
    public AdapterPresenter get() {
        return provide(module, registryProvider.get());
    }

}
