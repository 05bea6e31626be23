/*
 * Supplies Settings straight from PostModule.provideSettings with no other inputs; the module
 * given at construction is the only state this factory keeps.
 */
package app.di2;

import domain.Settings;
import K4.d_2;
import K4.f_2;

public final class ConfigFactory implements d_2<Settings> {

    private final PostModule module;

    public ConfigFactory(PostModule module) {
        this.module = module;
    }

    public static ConfigFactory create(PostModule module) {
        return new ConfigFactory(module);
    }

    /**
     * Static, so a caller can get Settings without a factory instance; the module result passes
     * through f_2.d before it is returned.
     */
    public static Settings provide(PostModule module) {
        return f_2.d(module.provideSettings());
    }

    @Override
    public Settings get() {
        return provide(module);
    }

}
