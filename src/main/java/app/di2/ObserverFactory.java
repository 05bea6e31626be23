package app.di2;

import app.submit.SubmitPresenter;
import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Contributes the submit delegate as one W.b_2 element of the bindings set.
 */
public final class ObserverFactory implements d_2<W.b_2<?, ?>> {

    private final ChatModule module;

    private final g_2<SubmitPresenter> trackerProvider;

    public ObserverFactory(ChatModule module, g_2<SubmitPresenter> trackerProvider) {
        this.module = module;
        this.trackerProvider = trackerProvider;
    }

    public static ObserverFactory create(
            ChatModule module, g_2<SubmitPresenter> trackerProvider
    ) {
        return new ObserverFactory(module, trackerProvider);
    }

    public static W.b_2<?, ?> provide(
            ChatModule Chat_module, SubmitPresenter tracker
    ) {
        // Wraps the SubmitPresenter from trackerProvider; the module builds the delegate.
        return f_2.d(Chat_module.provideSubmitDelegate(tracker));
    }

    @Override
    public W.b_2<?, ?> get() {
        return provide(module, trackerProvider.get());
    }

}
