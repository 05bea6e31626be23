package app.di2;

import load.LoadDirection;
import K4.c_2;
import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Contributes the load delegate to the W.b_2 set while itself depending on the registry built from
 * that set.
 */
public final class ControllerFactory implements d_2<W.b_2<?, ?>> {

    private final ChatModule module;

    private final g_2<LoadDirection> processorProvider;

    private final g_2<V.a_2> mapperProvider;

    private final g_2<U.a_2> registryProvider;

    public ControllerFactory(
            ChatModule module, g_2<LoadDirection> processorProvider,
            g_2<V.a_2> mapperProvider, g_2<U.a_2> registryProvider
    ) {
        this.module = module;
        this.processorProvider = processorProvider;
        this.mapperProvider = mapperProvider;
        this.registryProvider = registryProvider;
    }

    public static ControllerFactory create(
            ChatModule module , g_2<LoadDirection> processorProvider,
            g_2<V.a_2> mapperProvider, g_2<U.a_2> registryProvider
    ) {
        return new ControllerFactory(
                module, processorProvider, mapperProvider, registryProvider
        );
    }

    /**
     * Mapper and registry arrive as J4.a_2 handles; resolving them here instead would loop back
     * into this delegate's own set.
     */
    public static W.b_2<?, ?> provide(
            ChatModule Chat_module, LoadDirection processor, J4.a_2<V.a_2> mapper,
            J4.a_2<U.a_2> registry
    ) {
        return f_2.d(Chat_module.provideLoadDelegate(
                processor, mapper, registry
        ));
    }

    @Override
    public W.b_2<?, ?> get() {
        // Both c_2.b wraps defer mapper and registry until the delegate uses them; only the
        // LoadDirection is resolved now.
        return provide(
                module, processorProvider.get(), c_2.b(mapperProvider),
                c_2.b(registryProvider)
        );
    }

}
