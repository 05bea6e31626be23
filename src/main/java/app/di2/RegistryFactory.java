package app.di2;

import java.util.Set;
import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Produces the U.a_2 registry from the whole multibound set of W.b_2 delegates.
 */
public final class RegistryFactory implements d_2<U.a_2> {

    private final ChatModule module;

    private final g_2<Set<W.b_2<?, ?>>> bindingsProvider;

    public RegistryFactory(ChatModule module, g_2<Set<W.b_2<?, ?>>> bindingsProvider) {
        this.module = module;
        this.bindingsProvider = bindingsProvider;
    }

    public static RegistryFactory create(
            ChatModule module, g_2<Set<W.b_2<?, ?>>> bindingsProvider
    ) {
        return new RegistryFactory(module, bindingsProvider);
    }

    public static U.a_2 provide(
            ChatModule Chat_module, Set<W.b_2<?, ?>> bindings
    ) {
        // The module decides how the bindings set becomes a registry; an empty set still reaches
        // it unchanged.
        return f_2.d(Chat_module.provideBinder(bindings));
    }

    @Override
    public U.a_2 get() {
        return provide(module, bindingsProvider.get());
    }

}
