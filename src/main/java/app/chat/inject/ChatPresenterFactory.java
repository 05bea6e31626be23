/*
 * Builds an AdapterPresenter from a Binder via ChatModule.providePresenter. get() pulls the Binder
 * from its provider and passes it with the module to the static providePresenter. That method
 * throws a NullPointerException if the module returns null.
 */
package app.chat.inject;

import app.list.adapter.Binder;
import app.list.adapter.AdapterPresenter;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class ChatPresenterFactory implements Factory<AdapterPresenter> {

    private final ChatModule module;

    private final Provider<Binder> chatProvider;

    public ChatPresenterFactory(ChatModule module, Provider<Binder> chatProvider) {
        this.module = module;
        this.chatProvider = chatProvider;
    }

    public static ChatPresenterFactory create(ChatModule module, Provider<Binder> chatProvider) {
        return new ChatPresenterFactory(module, chatProvider);
    }

    public static AdapterPresenter providePresenter(ChatModule instance, Binder chat) {
        return Preconditions.checkNotNull(instance.providePresenter(chat));
    }

    @Override
    public AdapterPresenter get() {
        // The Binder is fetched on each call, so each presenter receives whatever that provider
        // yields at that moment.
        return providePresenter(module, chatProvider.get());
    }
}
