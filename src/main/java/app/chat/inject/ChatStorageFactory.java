package app.chat.inject;

import app.data.ResourceProvider;
import provision.Factory;
import provision.ProvisionChecks;

/**
 * Supplies the chat ResourceProvider. It needs nothing but the module.
 */
public final class ChatStorageFactory implements Factory<ResourceProvider> {

    private final ChatModule module;

    public ChatStorageFactory(ChatModule module) {
        this.module = module;
    }

    public static ChatStorageFactory create(ChatModule module) {
        return new ChatStorageFactory(module);
    }

    /**
     * The module's result goes through ProvisionChecks.checkNotNull before it is returned.
     */
    public static ResourceProvider provideStorage(ChatModule instance) {
        return ProvisionChecks.checkNotNull(instance.provideStorage());
    }

    @Override
    public ResourceProvider get() {
        return provideStorage(module);
    }
}
