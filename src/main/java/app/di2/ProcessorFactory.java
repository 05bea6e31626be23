/*
 * Builds the LoadDirection from a PostPresenter and an AdapterPresenter input. get() resolves the
 * presenter with get() but passes mapperProvider only through c_2.b. The static provide forwards
 * both to PostModule.provideLoadDirection and returns the result through f_2.d.
 */
package app.di2;

import app.list.adapter.AdapterPresenter;
import com.mirorix.appsend.screen.post.PostPresenter;
import load.LoadDirection;
import K4.c_2;
import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Builds LoadDirection from PostPresenter plus a lazily resolved AdapterPresenter mapper.
 */
public final class ProcessorFactory implements d_2<LoadDirection> {

    private final PostModule module;

    private final g_2<PostPresenter> presenterProvider;

    private final g_2<AdapterPresenter> mapperProvider;

    public ProcessorFactory(
            PostModule module, g_2<PostPresenter> presenterProvider,
            g_2<AdapterPresenter> mapperProvider
    ) {
        this.module = module;
        this.presenterProvider = presenterProvider;
        this.mapperProvider = mapperProvider;
    }

    public static ProcessorFactory create(
            PostModule module, g_2<PostPresenter> presenterProvider,
            g_2<AdapterPresenter> mapperProvider
    ) {
        return new ProcessorFactory(module, presenterProvider, mapperProvider);
    }

    /**
     * The mapper parameter is typed J4.a_2 rather than AdapterPresenter, which is why get() wraps
     * mapperProvider with c_2.b instead of calling its get().
     */
    public static LoadDirection provide(
            PostModule module, PostPresenter presenter,
            J4.a_2<AdapterPresenter> mapper
    ) {
        return f_2.d(module.provideLoadDirection(presenter, mapper));
    }

    @Override
    public LoadDirection get() {
        // Only presenterProvider is resolved directly here.
        return provide(
                module, presenterProvider.get(), c_2.b(mapperProvider)
        );
    }

}
