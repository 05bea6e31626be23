/*
 * Supplies Repository from PostModule.provideRepository with no other inputs; get() simply calls
 * the static provide with the module given at construction.
 */
package app.di2;

import domain.Repository;
import K4.d_2;
import K4.f_2;

public final class RepositoryFactory implements d_2<Repository> {

    private final PostModule module;

    public RepositoryFactory(PostModule module) {
        this.module = module;
    }

    public static RepositoryFactory create(PostModule module) {
        return new RepositoryFactory(module);
    }

    public static Repository provide(PostModule module) {
        return f_2.d(module.provideRepository());
    }

    @Override
    public Repository get() {
        return provide(module);
    }

}
