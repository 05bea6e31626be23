/*
 * Builds the AppendItemPresenter from a PostPresenter. get() resolves the presenter from
 * presenterProvider, then the static provide calls PostModule.provideAppendItemPresenter and
 * passes the result through f_2.d.
 */
package app.di2;

import com.mirorix.appsend.screen.post.PostPresenter;
import app.append.AppendItemPresenter;
import K4.d_2;
import K4.f_2;
import K4.g_2;

public final class InteractorFactory implements d_2<AppendItemPresenter> {

    private final PostModule module;

    private final g_2<PostPresenter> presenterProvider;

    public InteractorFactory(PostModule module, g_2<PostPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static InteractorFactory create(
            PostModule module, g_2<PostPresenter> presenterProvider
    ) {
        return new InteractorFactory(module, presenterProvider);
    }

    /**
     * Static, so a caller that already holds a PostPresenter can build the AppendItemPresenter
     * without a factory instance.
     */
    public static AppendItemPresenter provide(
            PostModule module, PostPresenter presenter
    ) {
        return f_2.d(module.provideAppendItemPresenter(presenter));
    }

    @Override
    public AppendItemPresenter get() {
        return provide(module, presenterProvider.get());
    }

}
