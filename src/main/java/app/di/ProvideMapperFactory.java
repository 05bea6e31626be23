/*
 * Wraps an app.appitem HeaderPresenter in an ItemDelegate using
 * PresenterModule.provideHeaderBlueprint. get() resolves mapperProvider and calls the module each
 * time.
 */
package app.di;

import app.list.adapter.ItemDelegate;

import app.appitem.HeaderPresenter;

public final class ProvideMapperFactory implements K4.d_2<ItemDelegate<?, ?>> {
   private final K4.g_2<HeaderPresenter> mapperProvider;
   private final PresenterModule module;

   public ProvideMapperFactory(PresenterModule module, K4.g_2<HeaderPresenter> mapperProvider) {
      this.module = module;
      this.mapperProvider = mapperProvider;
   }

   public static ProvideMapperFactory create(PresenterModule module, K4.g_2<HeaderPresenter> mapperProvider) {
      return new ProvideMapperFactory(module, mapperProvider);
   }

   /**
    * Takes the app.appitem HeaderPresenter, which is the output type of
    * ProvideHeaderPresenterFactory. It is not the app.member.header one that
    * ProvideFormatterFactory uses.
    */
   public static ItemDelegate<?, ?> proxyProvideMapper(PresenterModule module, HeaderPresenter headerPresenter) {
      ItemDelegate<?, ?> blueprint = K4.f_2.d(module.provideHeaderBlueprint(headerPresenter));
      return blueprint;
   }

   @Override
   public ItemDelegate<?, ?> get() {
      return proxyProvideMapper(this.module, this.mapperProvider.get());
   }
}
