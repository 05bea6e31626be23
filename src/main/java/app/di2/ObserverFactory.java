/*
 * Yields the submit ItemDelegate. get() resolves a SubmitPresenter from trackerProvider, and the
 * static provide hands it to PostModule.provideSubmitDelegate, returning the result through f_2.d.
 */
package app.di2;

import app.list.adapter.ItemDelegate;
import app.submit.SubmitPresenter;
import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Contributes the submit delegate as one ItemDelegate element of the bindings set.
 */
public final class ObserverFactory implements d_2<ItemDelegate<?, ?>> {

    private final PostModule module;

    private final g_2<SubmitPresenter> trackerProvider;

    public ObserverFactory(PostModule module, g_2<SubmitPresenter> trackerProvider) {
        this.module = module;
        this.trackerProvider = trackerProvider;
    }

    public static ObserverFactory create(
            PostModule module, g_2<SubmitPresenter> trackerProvider
    ) {
        return new ObserverFactory(module, trackerProvider);
    }

    public static ItemDelegate<?, ?> provide(
            PostModule module, SubmitPresenter tracker
    ) {
        return f_2.d(module.provideSubmitDelegate(tracker));
    }

    @Override
    public ItemDelegate<?, ?> get() {
        // The SubmitPresenter is resolved on every call; this class keeps no result between calls.
        return provide(module, trackerProvider.get());
    }

}
