/*
 * Creates the ChatInteractor by handing a ChatScreen to ChatModule.provideInteractor. get()
 * resolves the screen through its provider and passes it with the module to the static
 * provideInteractor. There, a null from the module becomes a NullPointerException instead of a
 * null binding.
 */
package app.chat.inject;

import interactor.ChatInteractor;
import com.mirorix.appsend.screen.chat.ChatScreen;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class ChatInteractorFactory implements Factory<ChatInteractor> {

    private final ChatModule module;

    private final Provider<ChatScreen> screenProvider;

    public ChatInteractorFactory(ChatModule module, Provider<ChatScreen> screenProvider) {
        this.module = module;
        this.screenProvider = screenProvider;
    }

    public static ChatInteractorFactory create(ChatModule module, Provider<ChatScreen> screenProvider) {
        return new ChatInteractorFactory(module, screenProvider);
    }

    public static ChatInteractor provideInteractor(ChatModule instance, ChatScreen screen) {
        return Preconditions.checkNotNull(instance.provideInteractor(screen));
    }

    @Override
    public ChatInteractor get() {
        // Each call resolves the screen again, and no instance is retained.
        return provideInteractor(module, screenProvider.get());
    }
}
