/*
 * Dagger factory for HomeContract whose get pulls a fresh HomePresenter and SchedulerSet from
 * their providers on each call. The static provide does the same work with ready values, and
 * create is a static alternative to the constructor.
 */
package app.di.home;

import app.common.SchedulerSet;

import home.HomePresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.mirorix.appsend.screen.home.HomeContract;

/**
 * Builds a HomeContract from a HomePresenter and a SchedulerSet through
 * HomeModule.provideContract.
 */
public final class HomeContractProvider implements dagger.internal.Factory<HomeContract> {

    private final HomeModule module;

    private final Provider<HomePresenter> presenter;

    private final Provider<SchedulerSet> schedulers;

    public HomeContractProvider(HomeModule module, Provider<HomePresenter> presenter,
            Provider<SchedulerSet> schedulers) {
        this.module = module;
        this.presenter = presenter;
        this.schedulers = schedulers;
    }

    public static HomeContractProvider create(HomeModule module, Provider<HomePresenter> presenter,
            Provider<SchedulerSet> schedulers) {
        return new HomeContractProvider(module, presenter, schedulers);
    }

    public static HomeContract provide(HomeModule module, HomePresenter presenter,
            SchedulerSet schedulers) {
        // checkNotNull throws when the module returns null, so get never hands out a null
        // contract.
        return Preconditions.checkNotNull(module.provideContract(presenter, schedulers));
    }

    @Override
    public HomeContract get() {
        // Each call asks both providers again, so any reuse of instances depends on those
        // providers.
        return provide(module, presenter.get(), schedulers.get());
    }
}
