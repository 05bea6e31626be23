package app.chat.inject;

import model.ChatModel;
import app.list.adapter.ItemDelegate;
import provision.Factory;
import provision.InstanceProvider;
import provision.ProvisionChecks;

/**
 * Supplies the chat ItemDelegate built from the ChatModel given by the provider.
 */
public final class ChatBinderFactory implements Factory<ItemDelegate<?, ?>> {

    private final ChatModule module;

    private final InstanceProvider<ChatModel> modelProvider;

    public ChatBinderFactory(ChatModule module, InstanceProvider<ChatModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ChatBinderFactory create(ChatModule module, InstanceProvider<ChatModel> modelProvider) {
        return new ChatBinderFactory(module, modelProvider);
    }

    /**
     * The module's result goes through ProvisionChecks.checkNotNull before it is returned.
     */
    public static ItemDelegate<?, ?> provideBinder(ChatModule instance, ChatModel model) {
        return ProvisionChecks.checkNotNull(instance.provideBinder(model));
    }

    @Override
    public ItemDelegate<?, ?> get() {
        return provideBinder(module, modelProvider.get());
    }
}
