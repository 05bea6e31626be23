/*
 * Assembles a Service from an Api, a Settings and a SchedulerSet held as g_2 fields. get()
 * resolves all three, and the static provide passes them to PostModule.provideService, returning
 * the result through f_2.d.
 */
package app.di2;

import app.common.SchedulerSet;
import app.info.Api;
import domain.Service;
import domain.Settings;
import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Builds a Service from PostModule, resolving the three providers fresh on every get().
 */
public final class ServiceFactory implements d_2<Service> {

    private final PostModule module;

    private final g_2<Api> dataProvider;

    private final g_2<Settings> settingsProvider;

    private final g_2<SchedulerSet> clientProvider;

    public ServiceFactory(
            PostModule module, g_2<Api> dataProvider, g_2<Settings> settingsProvider,
            g_2<SchedulerSet> clientProvider
    ) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
    }

    public static ServiceFactory create(
            PostModule module, g_2<Api> dataProvider, g_2<Settings> settingsProvider,
            g_2<SchedulerSet> clientProvider
    ) {
        return new ServiceFactory(module, dataProvider, settingsProvider, clientProvider);
    }

    /**
     * The Settings arrives as config and the SchedulerSet as client; the module receives them in
     * the order Api, Settings, SchedulerSet.
     */
    public static Service provide(
            PostModule module, Api data, Settings config, SchedulerSet client
    ) {
        return f_2.d(module.provideService(data, config, client));
    }

    @Override
    public Service get() {
        // Java evaluates the arguments left to right, so the Api is resolved first, then the
        // Settings, then the SchedulerSet.
        return provide(module, dataProvider.get(), settingsProvider.get(), clientProvider.get());
    }

}
