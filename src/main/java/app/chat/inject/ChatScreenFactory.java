package app.chat.inject;

import lazy.Provider;
import presenter.AdapterPresenter;
import app.common.SchedulerSet;
import app.data.MessageFormatter;
import app.data.Repository;
import app.data.ResourceProvider;
import com.mirorix.appsend.screen.chat.ChatScreen;
import provision.Factory;
import provision.InstanceProvider;
import provision.LazyProviders;
import provision.ProvisionChecks;
import sync.SyncApi;

/**
 * Builds the ChatScreen. Every dependency except the presenter is fetched eagerly.
 */
public final class ChatScreenFactory implements Factory<ChatScreen> {

    private final ChatModule module;

    private final InstanceProvider<MessageFormatter> formatterProvider;

    private final InstanceProvider<Repository> repositoryProvider;

    private final InstanceProvider<SyncApi> cacheProvider;

    private final InstanceProvider<ResourceProvider> storageProvider;

    private final InstanceProvider<AdapterPresenter> presenterProvider;

    private final InstanceProvider<SchedulerSet> localeProvider;

    public ChatScreenFactory(
            ChatModule module,
            InstanceProvider<MessageFormatter> formatterProvider,
            InstanceProvider<Repository> repositoryProvider,
            InstanceProvider<SyncApi> cacheProvider,
            InstanceProvider<ResourceProvider> storageProvider,
            InstanceProvider<AdapterPresenter> presenterProvider,
            InstanceProvider<SchedulerSet> localeProvider
    ) {
        this.module = module;
        this.formatterProvider = formatterProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.storageProvider = storageProvider;
        this.presenterProvider = presenterProvider;
        this.localeProvider = localeProvider;
    }

    public static ChatScreenFactory create(
            ChatModule module,
            InstanceProvider<MessageFormatter> formatterProvider,
            InstanceProvider<Repository> repositoryProvider,
            InstanceProvider<SyncApi> cacheProvider,
            InstanceProvider<ResourceProvider> storageProvider,
            InstanceProvider<AdapterPresenter> presenterProvider,
            InstanceProvider<SchedulerSet> localeProvider
    ) {
        return new ChatScreenFactory(module, formatterProvider, repositoryProvider, cacheProvider,
                storageProvider, presenterProvider, localeProvider);
    }

    /**
     * The presenter comes in as a Provider, not an instance. The screen can then be built before
     * any presenter exists.
     */
    public static ChatScreen provideScreen(
            ChatModule instance,
            MessageFormatter formatter,
            Repository repository,
            SyncApi cache,
            ResourceProvider storage,
            Provider<AdapterPresenter> presenterProvider,
            SchedulerSet scheduler
    ) {
        return ProvisionChecks.checkNotNull(instance.provideScreen(formatter, repository, cache, storage, presenterProvider, scheduler));
    }

    @Override
    public ChatScreen get() {
        // The presenter provider is wrapped with LazyProviders.lazy instead of calling get(). This
        // defers building the presenter, which depends on the Binder chain, until the screen asks
        // for it.
        return provideScreen(
                module,
                formatterProvider.get(),
                repositoryProvider.get(),
                cacheProvider.get(),
                storageProvider.get(),
                LazyProviders.lazy(presenterProvider),
                localeProvider.get()
        );
    }
}
