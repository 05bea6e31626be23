/*
 * Builds a Binder from a set of ItemDelegate instances via ChatModule.provideStore. get() obtains
 * the set from its provider and passes it with the module to the static provideStore. That method
 * throws a NullPointerException if the module yields null.
 */
package app.chat.inject;

import app.list.adapter.Binder;
import app.list.adapter.ItemDelegate;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import java.util.Set;

public final class ChatStoreFactory implements Factory<Binder> {

    private final ChatModule module;

    /**
     * The set arrives whole from one provider; this factory never adds or filters delegates.
     */
    private final Provider<Set<ItemDelegate<?, ?>>> bindersProvider;

    public ChatStoreFactory(ChatModule module, Provider<Set<ItemDelegate<?, ?>>> bindersProvider) {
        this.module = module;
        this.bindersProvider = bindersProvider;
    }

    public static ChatStoreFactory create(ChatModule module, Provider<Set<ItemDelegate<?, ?>>> bindersProvider) {
        return new ChatStoreFactory(module, bindersProvider);
    }

    public static Binder provideStore(ChatModule instance, Set<ItemDelegate<?, ?>> binders) {
        return Preconditions.checkNotNull(instance.provideStore(binders));
    }

    @Override
    public Binder get() {
        return provideStore(module, bindersProvider.get());
    }
}
