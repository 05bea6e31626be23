/*
 * Produces the image ItemDelegate. get() resolves an ImageItemPresenter from managerProvider, and
 * the static provide passes it to PostModule.provideImageDelegate, returning the result through
 * f_2.d.
 */
package app.di2;

import app.list.adapter.ItemDelegate;
import images.ImageItemPresenter;
import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Contributes the image delegate as one ItemDelegate element of the bindings set.
 */
public final class ReceiverFactory implements d_2<ItemDelegate<?, ?>> {

    private final PostModule module;

    private final g_2<ImageItemPresenter> managerProvider;

    public ReceiverFactory(PostModule module, g_2<ImageItemPresenter> managerProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
    }

    public static ReceiverFactory create(
            PostModule module, g_2<ImageItemPresenter> managerProvider
    ) {
        return new ReceiverFactory(module, managerProvider);
    }

    public static ItemDelegate<?, ?> provide(
            PostModule module, ImageItemPresenter manager
    ) {
        return f_2.d(module.provideImageDelegate(manager));
    }

    @Override
    public ItemDelegate<?, ?> get() {
        // The ImageItemPresenter is resolved on each call, so each get() asks managerProvider and
        // then the module again.
        return provide(module, managerProvider.get());
    }

}
