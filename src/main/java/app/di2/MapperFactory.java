package app.di2;

import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Second route from the U.a_2 registry to a V.a_2, through provideMapper instead of
 * provideConverter.
 */
public final class MapperFactory implements d_2<V.a_2> {

    private final ChatModule module;

    private final g_2<U.a_2> registryProvider;

    public MapperFactory(ChatModule module, g_2<U.a_2> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    public static MapperFactory create (
            ChatModule module,  g_2<U.a_2> registryProvider
    ) {
        return new MapperFactory(module, registryProvider);
    }

    public static V.a_2 provide(
            ChatModule module, U.a_2 registry
    ) {
        // Result goes through f_2.d like every other provider here.
        return f_2.d(module.provideMapper(registry));
    }

    @Override
    public V.a_2 get() {
        return provide(module, registryProvider.get());
    }

}
