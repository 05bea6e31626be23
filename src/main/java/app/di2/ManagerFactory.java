/*
 * Builds the ImageItemPresenter from a PostPresenter. get() resolves the presenter from
 * presenterProvider, and the static provide calls PostModule.provideImageItemPresenter, passing
 * the result through f_2.d.
 */
package app.di2;

import com.mirorix.appsend.screen.post.PostPresenter;
import images.ImageItemPresenter;
import K4.d_2;
import K4.f_2;
import K4.g_2;

public final class ManagerFactory implements d_2<ImageItemPresenter> {

    private final PostModule module;

    private final g_2<PostPresenter> presenterProvider;

    public ManagerFactory(PostModule module, g_2<PostPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ManagerFactory create(
            PostModule module, g_2<PostPresenter> presenterProvider
    ) {
        return new ManagerFactory(module, presenterProvider);
    }

    public static ImageItemPresenter provide(
            PostModule module, PostPresenter presenter
    ) {
        return f_2.d(module.provideImageItemPresenter(presenter));
    }

    @Override
    public ImageItemPresenter get() {
        // No instance is cached, so every call resolves the PostPresenter and asks the module
        // again.
        return provide(module, presenterProvider.get());
    }

}
