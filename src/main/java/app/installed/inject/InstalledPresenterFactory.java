/*
 * Builds an AdapterPresenter from a Binder through InstalledModule.providePresenter. get() obtains
 * the Binder from its provider and delegates with the module to the static providePresenter.
 * There, a null result from the module becomes a NullPointerException.
 */
package app.installed.inject;

import app.list.adapter.Binder;
import app.list.adapter.AdapterPresenter;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class InstalledPresenterFactory implements Factory<AdapterPresenter> {

    private final InstalledModule module;

    private final Provider<Binder> listProvider;

    public InstalledPresenterFactory(InstalledModule module, Provider<Binder> listProvider) {
        this.module = module;
        this.listProvider = listProvider;
    }

    public static InstalledPresenterFactory create(InstalledModule module, Provider<Binder> listProvider) {
        return new InstalledPresenterFactory(module, listProvider);
    }

    public static AdapterPresenter providePresenter(InstalledModule instance, Binder list) {
        return Preconditions.checkNotNull(instance.providePresenter(list));
    }

    @Override
    public AdapterPresenter get() {
        // The Binder provider is asked again on every call, so nothing is reused here.
        return providePresenter(module, listProvider.get());
    }
}
