/*
 * Supplies Dependency from PostModule.provideDependency with no other inputs. get() and the static
 * provide do the same work, with get() using the module given at construction.
 */
package app.di2;

import domain.Dependency;
import K4.d_2;
import K4.f_2;

public final class DependencyFactory implements d_2<Dependency> {

    private final PostModule module;

    public DependencyFactory(PostModule module) {
        this.module = module;
    }

    public static DependencyFactory create(PostModule module) {
        return new DependencyFactory(module);
    }

    public static Dependency provide(PostModule module) {
        return f_2.d(module.provideDependency());
    }

    @Override
    public Dependency get() {
        return provide(module);
    }

}
