/*
 * Assembles the PostPresenter from five inputs held as g_2 fields. get() resolves the Service,
 * Dependency, Repository and SchedulerSet with get(), but passes the AdapterPresenter input only
 * as a c_2.b wrapping of mapperProvider. The static provide forwards all five to
 * PostModule.providePresenter and returns the result through f_2.d. No result is cached, so every
 * get() resolves the four direct inputs again.
 */
package app.di2;

import app.list.adapter.AdapterPresenter;
import app.common.SchedulerSet;
import com.mirorix.appsend.screen.post.PostPresenter;
import domain.Dependency;
import domain.Repository;
import domain.Service;
import K4.c_2;
import K4.d_2;
import K4.f_2;
import K4.g_2;

/**
 * Builds PostPresenter; the AdapterPresenter mapper is taken as a lazy handle rather than an instance.
 */
public final class PresenterFactory implements d_2<PostPresenter> {

    private final PostModule module;

    private final g_2<Service> serviceProvider;

    private final g_2<Dependency> dependencyProvider;

    private final g_2<AdapterPresenter> mapperProvider;

    private final g_2<Repository> repositoryProvider;

    /**
     * Holds the SchedulerSet input, which reaches provide as the config argument.
     */
    private final g_2<SchedulerSet> configProvider;

    public PresenterFactory(
            PostModule module, g_2<Service> serviceProvider,
            g_2<Dependency> dependencyProvider, g_2<AdapterPresenter> mapperProvider,
            g_2<Repository> repositoryProvider, g_2<SchedulerSet> configProvider
    ) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.dependencyProvider = dependencyProvider;
        this.mapperProvider = mapperProvider;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
    }

    public static PresenterFactory create(
            PostModule module, g_2<Service> serviceProvider, g_2<Dependency> dependencyProvider,
            g_2<AdapterPresenter> mapperProvider, g_2<Repository> repositoryProvider,
            g_2<SchedulerSet> configProvider
    ) {
        return new PresenterFactory(
                module, serviceProvider, dependencyProvider, mapperProvider, repositoryProvider,
                configProvider
        );
    }

    /**
     * The mapper parameter is J4.a_2, so the presenter holds a handle and resolves the AdapterPresenter
     * later, not during construction.
     */
    public static PostPresenter provide(
        PostModule module, Service service, Dependency dependency,
        J4.a_2<AdapterPresenter> mapper, Repository repository, SchedulerSet config
    ) {
        // All five values go to the module unchanged, in the order they were received.
        return f_2.d(module.providePresenter(
                service, dependency, mapper, repository, config
        ));
    }

    @Override
    public PostPresenter get() {
        // Arguments evaluate left to right, so the service, the dependency, the c_2.b wrapping,
        // the repository and the config are obtained in that order; this method itself calls no
        // get() on mapperProvider.
        return provide(
                module, serviceProvider.get(), dependencyProvider.get(),
                c_2.b(mapperProvider), repositoryProvider.get(), configProvider.get()
        );
    }

}
