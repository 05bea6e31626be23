/*
 * Supplies a Preferences instance from ChatModule.provideNavigator. That method takes no
 * arguments, so the factory holds only the module. get() forwards to the static provideNavigator
 * each time it is called.
 */
package app.chat.inject;

import app.data.Preferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatNavigatorFactory implements Factory<Preferences> {

    private final ChatModule module;

    public ChatNavigatorFactory(ChatModule module) {
        this.module = module;
    }

    public static ChatNavigatorFactory create(ChatModule module) {
        return new ChatNavigatorFactory(module);
    }

    /**
     * The module's result goes through Preconditions.checkNotNull before it is returned.
     */
    public static Preferences provideNavigator(ChatModule instance) {
        return Preconditions.checkNotNull(instance.provideNavigator());
    }

    @Override
    public Preferences get() {
        // Nothing is cached here; the module is invoked on every call.
        return provideNavigator(module);
    }
}
