/*
 * Dagger factory for HomePresenter whose constructor only stores the module and five providers, so
 * nothing is resolved until get runs. Then get reads one value from each provider and passes them
 * to the static provide, which calls the module.
 */
package app.di.home;

import app.common.SchedulerSet;

import app.info.Api;
import app.info.AppInfo;
import app.info.Settings;

import home.HomePresenter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Locale;

/**
 * Factory that turns the providers into a HomePresenter through HomeModule.providePresenter.
 */
public final class HomePresenterProvider implements dagger.internal.Factory<HomePresenter> {

    /**
     * The module does the actual construction, and this class only routes values to it.
     */
    private final HomeModule module;

    private final Provider<Api> api;

    private final Provider<Settings> settings;

    private final Provider<Locale> locale;

    private final Provider<AppInfo> appInfo;

    private final Provider<SchedulerSet> schedulers;

    public HomePresenterProvider(HomeModule module,
            Provider<Api> api,
            Provider<Settings> settings,
            Provider<Locale> locale,
            Provider<AppInfo> appInfo,
            Provider<SchedulerSet> schedulers) {
        this.module = module;
        this.api = api;
        this.settings = settings;
        this.locale = locale;
        this.appInfo = appInfo;
        this.schedulers = schedulers;
    }

    public static HomePresenterProvider create(HomeModule module,
            Provider<Api> api,
            Provider<Settings> settings,
            Provider<Locale> locale,
            Provider<AppInfo> appInfo,
            Provider<SchedulerSet> schedulers) {
        return new HomePresenterProvider(module, api, settings, locale, appInfo, schedulers);
    }

    public static HomePresenter provide(HomeModule module,
            Api api,
            Settings settings,
            Locale locale,
            AppInfo appInfo,
            SchedulerSet schedulers) {
        // checkNotNull turns a null from providePresenter into an exception, so callers never
        // receive null.
        return Preconditions.checkNotNull(module.providePresenter(api, settings, locale, appInfo, schedulers));
    }

    @Override
    public HomePresenter get() {
        // If any provider throws, the call stops before the module is reached.
        return provide(module,
            api.get(),
            settings.get(),
            locale.get(),
            appInfo.get(),
            schedulers.get());
    }
}
