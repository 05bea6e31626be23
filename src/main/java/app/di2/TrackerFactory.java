/*
 * Builds the SubmitPresenter from a PostPresenter. get() resolves the presenter from
 * presenterProvider, and the static provide calls PostModule.provideSubmitPresenter, returning the
 * result through f_2.d.
 */
package app.di2;

import com.mirorix.appsend.screen.post.PostPresenter;
import app.submit.SubmitPresenter;
import K4.d_2;
import K4.f_2;
import K4.g_2;

public final class TrackerFactory implements d_2<SubmitPresenter> {

    private final PostModule module;

    private final g_2<PostPresenter> presenterProvider;

    public TrackerFactory(PostModule module, g_2<PostPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static TrackerFactory create(PostModule module, g_2<PostPresenter> presenterProvider) {
        return new TrackerFactory(module, presenterProvider);
    }

    public static SubmitPresenter provide(PostModule module, PostPresenter presenter) {
        return f_2.d(module.provideSubmitPresenter(presenter));
    }

    @Override
    public SubmitPresenter get() {
        // Nothing is cached; each call resolves the PostPresenter and asks the module again.
        return provide(module, presenterProvider.get());
    }

}
