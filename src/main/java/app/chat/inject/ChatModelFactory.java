/*
 * Turns a ChatScreen into a ChatModel through ChatModule.provideModel. The factory stores the
 * module and a screen provider. get() resolves the screen and delegates to the static
 * provideModel, which callers may also invoke directly.
 */
package app.chat.inject;

import model.ChatModel;
import com.mirorix.appsend.screen.chat.ChatScreen;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class ChatModelFactory implements Factory<ChatModel> {

    private final ChatModule module;

    private final Provider<ChatScreen> screenProvider;

    public ChatModelFactory(ChatModule module, Provider<ChatScreen> screenProvider) {
        this.module = module;
        this.screenProvider = screenProvider;
    }

    public static ChatModelFactory create(ChatModule module, Provider<ChatScreen> screenProvider) {
        return new ChatModelFactory(module, screenProvider);
    }

    /**
     * A null from the module raises a NullPointerException rather than being returned.
     */
    public static ChatModel provideModel(ChatModule instance, ChatScreen screen) {
        return Preconditions.checkNotNull(instance.provideModel(screen));
    }

    @Override
    public ChatModel get() {
        return provideModel(module, screenProvider.get());
    }
}
