/*
 * Creates a Repository from an Api, a Locale and a SchedulerSet through
 * ChatModule.provideRepository. The factory keeps one provider per dependency. get() resolves all
 * three and forwards them with the module to the static provideRepository, which turns a null
 * module result into a NullPointerException.
 */
package app.chat.inject;

import app.common.SchedulerSet;
import app.data.Repository;
import app.info.Api;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class ChatRepositoryFactory implements Factory<Repository> {

    private final ChatModule module;

    private final Provider<Api> apiProvider;

    private final Provider<Locale> localeProvider;

    private final Provider<SchedulerSet> httpProvider;

    public ChatRepositoryFactory(
            ChatModule module,
            Provider<Api> apiProvider,
            Provider<Locale> localeProvider,
            Provider<SchedulerSet> httpProvider
    ) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.localeProvider = localeProvider;
        this.httpProvider = httpProvider;
    }

    public static ChatRepositoryFactory create(
            ChatModule module,
            Provider<Api> apiProvider,
            Provider<Locale> localeProvider,
            Provider<SchedulerSet> httpProvider
    ) {
        return new ChatRepositoryFactory(module, apiProvider, localeProvider, httpProvider);
    }

    /**
     * The parameter order here must match ChatModule.provideRepository: api first, then locale,
     * then the scheduler.
     */
    public static Repository provideRepository(
            ChatModule instance,
            Api api,
            Locale locale,
            SchedulerSet httpScheduler
    ) {
        return Preconditions.checkNotNull(instance.provideRepository(api, locale, httpScheduler));
    }

    @Override
    public Repository get() {
        // All three providers are queried on every call, in the order api, locale, scheduler,
        // before the module runs.
        return provideRepository(
                module,
                apiProvider.get(),
                localeProvider.get(),
                httpProvider.get()
        );
    }
}
