/*
 * Builds an ItemDelegate from a ChatModel through ChatModule.provideBinder. The factory keeps the
 * module and a model provider. get() fetches a model and hands both to the static provideBinder,
 * which callers can also use directly with their own module and model.
 */
package app.chat.inject;

import model.ChatModel;
import app.list.adapter.ItemDelegate;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class ChatBinderFactory implements Factory<ItemDelegate<?, ?>> {

    private final ChatModule module;

    private final Provider<ChatModel> modelProvider;

    public ChatBinderFactory(ChatModule module, Provider<ChatModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ChatBinderFactory create(ChatModule module, Provider<ChatModel> modelProvider) {
        return new ChatBinderFactory(module, modelProvider);
    }

    /**
     * The module's result goes through Preconditions.checkNotNull before it is returned.
     */
    public static ItemDelegate<?, ?> provideBinder(ChatModule instance, ChatModel model) {
        return Preconditions.checkNotNull(instance.provideBinder(model));
    }

    @Override
    public ItemDelegate<?, ?> get() {
        // The model provider is queried on each call, so no instance is kept by this factory.
        return provideBinder(module, modelProvider.get());
    }
}
