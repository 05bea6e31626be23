/*
 * Supplies an ItemDelegate by passing a ChatInteractor, pulled from its provider, into
 * ChatModule.provideAdapter. The static provideAdapter holds the call so it can be used without a
 * factory instance, and get() only gathers the argument and delegates to it.
 */
package app.chat.inject;

import app.list.adapter.ItemDelegate;
import interactor.ChatInteractor;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class ChatAdapterFactory implements Factory<ItemDelegate<?, ?>> {

    private final ChatModule module;

    private final Provider<ChatInteractor> interactorProvider;

    public ChatAdapterFactory(ChatModule module, Provider<ChatInteractor> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    public static ChatAdapterFactory create(ChatModule module, Provider<ChatInteractor> interactorProvider) {
        return new ChatAdapterFactory(module, interactorProvider);
    }

    /**
     * A null result from the module raises a NullPointerException instead of being returned.
     */
    public static ItemDelegate<?, ?> provideAdapter(ChatModule instance, ChatInteractor interactor) {
        return Preconditions.checkNotNull(instance.provideAdapter(interactor));
    }

    @Override
    public ItemDelegate<?, ?> get() {
        // Nothing is cached here: every call asks the interactor provider again and invokes the
        // module anew.
        return provideAdapter(module, interactorProvider.get());
    }
}
