/*
 * Produces the text-input ItemDelegate by resolving a TextPresenter from validatorProvider and
 * handing it to PostModule.provideTextDelegate, with the result passed through f_2.d.
 */
package app.di2;

import app.list.adapter.ItemDelegate;
import textinput.TextPresenter;
import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Contributes the text-input delegate as one ItemDelegate element of the bindings set.
 */
public final class ListenerFactory implements d_2<ItemDelegate<?, ?>> {

    private final PostModule module;

    private final g_2<TextPresenter> validatorProvider;

    public ListenerFactory(PostModule module, g_2<TextPresenter> validatorProvider) {
        this.module = module;
        this.validatorProvider = validatorProvider;
    }

    public static ListenerFactory create(
            PostModule module, g_2<TextPresenter> validatorProvider
    ) {
        return new ListenerFactory(module, validatorProvider);
    }

    /**
     * Static, so a caller holding a TextPresenter can build the delegate directly; get() takes the
     * same path after resolving validatorProvider.
     */
    public static ItemDelegate<?, ?> provide(PostModule module, TextPresenter validator) {
        return f_2.d(module.provideTextDelegate(validator));
    }

    @Override
    public ItemDelegate<?, ?> get() {
        return provide(module, validatorProvider.get());
    }

}
