/*
 * Builds the TextPresenter from a PostPresenter. get() resolves the presenter from
 * presenterProvider, and the static provide calls PostModule.provideTextPresenter, returning the
 * result through f_2.d.
 */
package app.di2;

import com.mirorix.appsend.screen.post.PostPresenter;
import textinput.TextPresenter;
import K4.d_2;
import K4.f_2;
import K4.g_2;

public final class ValidatorFactory implements d_2<TextPresenter> {

    private final PostModule module;

    private final g_2<PostPresenter> presenterProvider;

    public ValidatorFactory(PostModule module, g_2<PostPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ValidatorFactory create(
            PostModule module, g_2<PostPresenter> presenterProvider
    ) {
        return new ValidatorFactory(module, presenterProvider);
    }

    /**
     * Static, so a caller already holding a PostPresenter can get the TextPresenter without a
     * factory instance.
     */
    public static TextPresenter provide(PostModule module, PostPresenter presenter) {
        return f_2.d(module.provideTextPresenter(presenter));
    }

    @Override
    public TextPresenter get() {
        return provide(module, presenterProvider.get());
    }

}
