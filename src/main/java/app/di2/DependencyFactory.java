package app.di2;

import domain.Dependency;
import K4.d_2;
import K4.f_2;

/**
 * Dependency comes from the module alone, with no upstream providers to resolve.
 */
public final class DependencyFactory implements d_2<Dependency> {

    private final ChatModule module;

    public DependencyFactory(ChatModule module) {
        this.module = module;
    }

    public static DependencyFactory create(ChatModule module) {
        return new DependencyFactory(module);
    }

    public static Dependency provide(ChatModule Chat_module) {
        // Each call asks the module again; any sharing depends on how this factory is scoped.
        return f_2.d(Chat_module.provideDependency());
    }

    @Override
    public Dependency get() {
        return provide(module);
    }

}
