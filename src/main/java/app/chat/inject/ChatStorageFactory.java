/*
 * Supplies a ResourceProvider from ChatModule.provideStorage. That method needs no inputs, so the
 * module is the only state held, and get() simply forwards to the static provideStorage.
 */
package app.chat.inject;

import app.data.ResourceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatStorageFactory implements Factory<ResourceProvider> {

    private final ChatModule module;

    public ChatStorageFactory(ChatModule module) {
        this.module = module;
    }

    public static ChatStorageFactory create(ChatModule module) {
        return new ChatStorageFactory(module);
    }

    /**
     * The module's result goes through Preconditions.checkNotNull before it is returned.
     */
    public static ResourceProvider provideStorage(ChatModule instance) {
        return Preconditions.checkNotNull(instance.provideStorage());
    }

    @Override
    public ResourceProvider get() {
        // The module is invoked on every call; any reuse depends on the module itself.
        return provideStorage(module);
    }
}
