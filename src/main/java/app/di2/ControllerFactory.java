/*
 * Builds the load ItemDelegate from three inputs. get() resolves the LoadDirection at once, but
 * hands over the AdapterPresenter and Binder inputs only as c_2.b wrappings of their g_2 fields.
 * The static provide forwards all three to PostModule.provideLoadDelegate and returns the result
 * through f_2.d. Nothing is cached, so each get() asks the module again.
 */
package app.di2;

import app.list.adapter.AdapterPresenter;
import app.list.adapter.Binder;
import app.list.adapter.ItemDelegate;
import load.LoadDirection;
import K4.c_2;
import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Contributes the load delegate to the ItemDelegate set while itself depending on the registry built from
 * that set.
 */
public final class ControllerFactory implements d_2<ItemDelegate<?, ?>> {

    private final PostModule module;

    private final g_2<LoadDirection> processorProvider;

    private final g_2<AdapterPresenter> mapperProvider;

    private final g_2<Binder> registryProvider;

    public ControllerFactory(
            PostModule module, g_2<LoadDirection> processorProvider,
            g_2<AdapterPresenter> mapperProvider, g_2<Binder> registryProvider
    ) {
        this.module = module;
        this.processorProvider = processorProvider;
        this.mapperProvider = mapperProvider;
        this.registryProvider = registryProvider;
    }

    public static ControllerFactory create(
            PostModule module , g_2<LoadDirection> processorProvider,
            g_2<AdapterPresenter> mapperProvider, g_2<Binder> registryProvider
    ) {
        return new ControllerFactory(
                module, processorProvider, mapperProvider, registryProvider
        );
    }

    /**
     * mapper and registry are typed J4.a_2 rather than AdapterPresenter and Binder, which is why
     * get() wraps their g_2 fields with c_2.b; processor is a plain LoadDirection instance.
     */
    public static ItemDelegate<?, ?> provide(
            PostModule module, LoadDirection processor, J4.a_2<AdapterPresenter> mapper,
            J4.a_2<Binder> registry
    ) {
        return f_2.d(module.provideLoadDelegate(
                processor, mapper, registry
        ));
    }

    @Override
    public ItemDelegate<?, ?> get() {
        // Arguments evaluate left to right, so processorProvider.get() runs first, and it is the
        // only get() this method calls directly; mapperProvider and registryProvider are only
        // wrapped.
        return provide(
                module, processorProvider.get(), c_2.b(mapperProvider),
                c_2.b(registryProvider)
        );
    }

}
