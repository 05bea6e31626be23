/*
 * Assembles a ChatScreen through ChatModule.provideScreen from a formatter, a repository, a
 * SyncApi, a ResourceProvider, a deferred AdapterPresenter and a SchedulerSet. Five of these
 * dependencies are resolved eagerly when get() runs, while the presenter reaches the module only
 * as a Lazy handle. The static provideScreen takes that Lazy directly, so the module decides when,
 * if ever, the presenter is built. A null screen from the module raises a NullPointerException.
 */
package app.chat.inject;

import dagger.Lazy;
import app.list.adapter.AdapterPresenter;
import app.common.SchedulerSet;
import app.data.MessageFormatter;
import app.data.Repository;
import app.data.ResourceProvider;
import com.mirorix.appsend.screen.chat.ChatScreen;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import sync.SyncApi;

public final class ChatScreenFactory implements Factory<ChatScreen> {

    private final ChatModule module;

    private final Provider<MessageFormatter> formatterProvider;

    private final Provider<Repository> repositoryProvider;

    private final Provider<SyncApi> cacheProvider;

    private final Provider<ResourceProvider> storageProvider;

    /**
     * This is kept as a plain Provider and wrapped in a Lazy only at get() time, so the screen
     * receives a memoizing wrapper rather than a built presenter.
     */
    private final Provider<AdapterPresenter> presenterProvider;

    /**
     * Supplies the SchedulerSet that is passed as the last argument, scheduler, to provideScreen.
     */
    private final Provider<SchedulerSet> localeProvider;

    public ChatScreenFactory(
            ChatModule module,
            Provider<MessageFormatter> formatterProvider,
            Provider<Repository> repositoryProvider,
            Provider<SyncApi> cacheProvider,
            Provider<ResourceProvider> storageProvider,
            Provider<AdapterPresenter> presenterProvider,
            Provider<SchedulerSet> localeProvider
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
            Provider<MessageFormatter> formatterProvider,
            Provider<Repository> repositoryProvider,
            Provider<SyncApi> cacheProvider,
            Provider<ResourceProvider> storageProvider,
            Provider<AdapterPresenter> presenterProvider,
            Provider<SchedulerSet> localeProvider
    ) {
        return new ChatScreenFactory(module, formatterProvider, repositoryProvider, cacheProvider,
                storageProvider, presenterProvider, localeProvider);
    }

    /**
     * The parameter named presenterProvider is a Lazy, not a Provider. Its first get() builds the
     * presenter, and later calls return that same instance.
     */
    public static ChatScreen provideScreen(
            ChatModule instance,
            MessageFormatter formatter,
            Repository repository,
            SyncApi cache,
            ResourceProvider storage,
            Lazy<AdapterPresenter> presenterProvider,
            SchedulerSet scheduler
    ) {
        return Preconditions.checkNotNull(instance.provideScreen(formatter, repository, cache, storage, presenterProvider, scheduler));
    }

    /**
     * Unless presenterProvider already implements Lazy, DoubleCheck.lazy creates a new wrapper on
     * each call. Memoization then covers one screen rather than successive get() calls.
     */
    @Override
    public ChatScreen get() {
        // The presenter provider is wrapped with DoubleCheck.lazy instead of calling get(). This
        // defers building the presenter, which depends on the Binder chain, until the screen asks
        // for it.
        return provideScreen(
                module,
                formatterProvider.get(),
                repositoryProvider.get(),
                cacheProvider.get(),
                storageProvider.get(),
                DoubleCheck.lazy(presenterProvider),
                localeProvider.get()
        );
    }
}
