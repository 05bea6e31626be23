package app.chat.inject;

import app.common.SchedulerSet;
import app.data.Repository;
import app.info.Api;
import provision.Factory;
import provision.InstanceProvider;
import provision.ProvisionChecks;

import java.util.Locale;

/**
 * Builds the chat Repository from an Api, a Locale and a SchedulerSet.
 */
public final class ChatRepositoryFactory implements Factory<Repository> {

    private final ChatModule module;

    private final InstanceProvider<Api> apiProvider;

    private final InstanceProvider<Locale> localeProvider;

    private final InstanceProvider<SchedulerSet> httpProvider;

    public ChatRepositoryFactory(
            ChatModule module,
            InstanceProvider<Api> apiProvider,
            InstanceProvider<Locale> localeProvider,
            InstanceProvider<SchedulerSet> httpProvider
    ) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.localeProvider = localeProvider;
        this.httpProvider = httpProvider;
    }

    public static ChatRepositoryFactory create(
            ChatModule module,
            InstanceProvider<Api> apiProvider,
            InstanceProvider<Locale> localeProvider,
            InstanceProvider<SchedulerSet> httpProvider
    ) {
        return new ChatRepositoryFactory(module, apiProvider, localeProvider, httpProvider);
    }

    /**
     * The argument order must match ChatModule.provideRepository, which takes api, then locale,
     * then scheduler.
     */
    public static Repository provideRepository(
            ChatModule instance,
            Api api,
            Locale locale,
            SchedulerSet httpScheduler
    ) {
        return ProvisionChecks.checkNotNull(instance.provideRepository(api, locale, httpScheduler));
    }

    @Override
    public Repository get() {
        // Each of the three providers is queried once per get(), in the order the parameters are
        // declared.
        return provideRepository(
                module,
                apiProvider.get(),
                localeProvider.get(),
                httpProvider.get()
        );
    }
}
