package app.installed.inject;

import binder.Binder;
import presenter.AdapterPresenter;
import provision.Factory;
import provision.InstanceProvider;
import provision.ProvisionChecks;

/**
 * Builds the installed-apps AdapterPresenter from the Binder supplied by the provider.
 */
public final class InstalledPresenterFactory implements Factory<AdapterPresenter> {

    private final InstalledModule module;

    private final InstanceProvider<Binder> listProvider;

    public InstalledPresenterFactory(InstalledModule module, InstanceProvider<Binder> listProvider) {
        this.module = module;
        this.listProvider = listProvider;
    }

    public static InstalledPresenterFactory create(InstalledModule module, InstanceProvider<Binder> listProvider) {
        return new InstalledPresenterFactory(module, listProvider);
    }

    /**
     * Each call asks the module again, so this factory itself never reuses a presenter.
     */
    public static AdapterPresenter providePresenter(InstalledModule instance, Binder list) {
        return ProvisionChecks.checkNotNull(instance.providePresenter(list));
    }

    @Override
    public AdapterPresenter get() {
        return providePresenter(module, listProvider.get());
    }
}
