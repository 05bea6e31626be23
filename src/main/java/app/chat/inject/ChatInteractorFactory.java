package app.chat.inject;

import interactor.ChatInteractor;
import com.mirorix.appsend.screen.chat.ChatScreen;
import provision.Factory;
import provision.InstanceProvider;
import provision.ProvisionChecks;

/**
 * Builds the ChatInteractor on top of the ChatScreen supplied by the provider.
 */
public final class ChatInteractorFactory implements Factory<ChatInteractor> {

    private final ChatModule module;

    private final InstanceProvider<ChatScreen> screenProvider;

    public ChatInteractorFactory(ChatModule module, InstanceProvider<ChatScreen> screenProvider) {
        this.module = module;
        this.screenProvider = screenProvider;
    }

    public static ChatInteractorFactory create(ChatModule module, InstanceProvider<ChatScreen> screenProvider) {
        return new ChatInteractorFactory(module, screenProvider);
    }

    /**
     * The screen is passed straight to the module. Each call yields the module's result, checked
     * by checkNotNull.
     */
    public static ChatInteractor provideInteractor(ChatModule instance, ChatScreen screen) {
        return ProvisionChecks.checkNotNull(instance.provideInteractor(screen));
    }

    @Override
    public ChatInteractor get() {
        return provideInteractor(module, screenProvider.get());
    }
}
