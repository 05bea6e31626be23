package app.di2;

import images.ImageItemPresenter;
import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Contributes the image delegate as one W.b_2 element of the bindings set.
 */
public final class ReceiverFactory implements d_2<W.b_2<?, ?>> {

    private final ChatModule module;

    private final g_2<ImageItemPresenter> managerProvider;

    public ReceiverFactory(ChatModule module, g_2<ImageItemPresenter> managerProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
    }

    public static ReceiverFactory create(
            ChatModule module, g_2<ImageItemPresenter> managerProvider
    ) {
        return new ReceiverFactory(module, managerProvider);
    }

    public static W.b_2<?, ?> provide(
            ChatModule Chat_module, ImageItemPresenter manager
    ) {
        // Wraps the ImageItemPresenter from managerProvider; the module builds the delegate.
        return f_2.d(Chat_module.provideImageDelegate(manager));
    }

    @Override
    public W.b_2<?, ?> get() {
        return provide(module, managerProvider.get());
    }

}
