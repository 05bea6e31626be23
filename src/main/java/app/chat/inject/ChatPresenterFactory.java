package app.chat.inject;

import binder.Binder;
import presenter.AdapterPresenter;
import provision.Factory;
import provision.InstanceProvider;
import provision.ProvisionChecks;

/**
 * Builds the chat AdapterPresenter from the module, using the Binder supplied by the provider.
 */
public final class ChatPresenterFactory implements Factory<AdapterPresenter> {

    private final ChatModule module;

    private final InstanceProvider<Binder> chatProvider;

    public ChatPresenterFactory(ChatModule module, InstanceProvider<Binder> chatProvider) {
        this.module = module;
        this.chatProvider = chatProvider;
    }

    public static ChatPresenterFactory create(ChatModule module, InstanceProvider<Binder> chatProvider) {
        return new ChatPresenterFactory(module, chatProvider);
    }

    /**
     * Every call asks the module again, so this factory itself never caches or reuses a presenter.
     */
    public static AdapterPresenter providePresenter(ChatModule instance, Binder chat) {
        return ProvisionChecks.checkNotNull(instance.providePresenter(chat));
    }

    @Override
    public AdapterPresenter get() {
        // The Binder is fetched fresh from its provider on each get() call.
        return providePresenter(module, chatProvider.get());
    }
}
