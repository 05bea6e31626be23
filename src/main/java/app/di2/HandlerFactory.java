/*
 * Yields the append-item ItemDelegate. get() resolves an AppendItemPresenter from
 * interactorProvider, and the static provide passes it to PostModule.provideAppendDelegate,
 * returning the result through f_2.d.
 */
package app.di2;

import app.list.adapter.ItemDelegate;
import app.append.AppendItemPresenter;
import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Contributes the append-item delegate as one ItemDelegate element of the bindings set.
 */
public final class HandlerFactory implements d_2<ItemDelegate<?, ?>> {

    private final PostModule module;

    private final g_2<AppendItemPresenter> interactorProvider;

    public HandlerFactory(PostModule module, g_2<AppendItemPresenter> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    public static HandlerFactory create(
            PostModule module, g_2<AppendItemPresenter> interactorProvider
    ) {
        return new HandlerFactory(module, interactorProvider);
    }

    public static ItemDelegate<?, ?> provide(
            PostModule module, AppendItemPresenter interactor
    ) {
        return f_2.d(module.provideAppendDelegate(interactor));
    }

    @Override
    public ItemDelegate<?, ?> get() {
        // The presenter is resolved anew on every call, so each get() makes a new request to the
        // module; this class keeps no result.
        return provide(module, interactorProvider.get());
    }

}
