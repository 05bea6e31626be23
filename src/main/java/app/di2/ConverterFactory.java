/*
 * Turns the Binder from registryProvider into an AdapterPresenter. get() resolves the Binder, and
 * the static provide hands it to PostModule.provideConverter and returns the result through f_2.d.
 */
package app.di2;

import app.list.adapter.AdapterPresenter;
import app.list.adapter.Binder;
import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Wraps the Binder registry from its provider into a AdapterPresenter through provideConverter.
 */
public final class ConverterFactory implements d_2<AdapterPresenter> {

    private final PostModule module;

    private final g_2<Binder> registryProvider;

    public ConverterFactory(PostModule module, g_2<Binder> registryProvider) {
        this.module = module;
        this.registryProvider = registryProvider;
    }

    public static ConverterFactory create(PostModule module, g_2<Binder> registryProvider) {
        return new ConverterFactory(module, registryProvider);
    }

    public static AdapterPresenter provide(
            PostModule module, Binder binder
    ) {
        return f_2.d(module.provideConverter(binder));
    }

    @Override
    public AdapterPresenter get() {
        // The Binder is resolved on every call, and nothing is kept between calls.
        return provide(module, registryProvider.get());
    }

}
