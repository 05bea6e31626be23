package app.di2;

import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Wraps the U.a_2 registry from its provider into a V.a_2 through provideConverter.
 */
public final class ConverterFactory implements d_2<V.a_2> {

    private final ChatModule module;

    private final g_2<U.a_2> registryProvider;

    public ConverterFactory(ChatModule module, g_2<U.a_2> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    public static ConverterFactory create(ChatModule module, g_2<U.a_2> registryProvider) {
        return new ConverterFactory(module, registryProvider);
    }

    public static V.a_2 provide(
            ChatModule Chat_module, U.a_2 binder
    ) {
        // Passes the registry straight to the module; f_2.d wraps the result.
        return f_2.d(Chat_module.provideConverter(binder));
    }

    @Override
    public V.a_2 get() {
        return provide(module, registryProvider.get());
    }

}
