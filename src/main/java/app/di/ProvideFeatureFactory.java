/*
 * Turns a PlaceholderPresenter into an ItemDelegate through PresenterModule.provideStatsBlueprint.
 * Each get() resolves featureProvider anew and calls the module again through the static
 * proxyProvideFeature.
 */
package app.di;

import app.list.adapter.ItemDelegate;

import placeholder.PlaceholderPresenter;

public final class ProvideFeatureFactory implements K4.d_2<ItemDelegate<?, ?>> {
   private final PresenterModule module;
   private final K4.g_2<PlaceholderPresenter> featureProvider;

   public ProvideFeatureFactory(PresenterModule module, K4.g_2<PlaceholderPresenter> featureProvider) {
      this.module = module;
      this.featureProvider = featureProvider;
   }

   public static ProvideFeatureFactory create(PresenterModule module, K4.g_2<PlaceholderPresenter> featureProvider) {
      return new ProvideFeatureFactory(module, featureProvider);
   }

   /**
    * The returned ItemDelegate has wildcard type parameters, so its item types cannot be read from
    * this signature. The module result goes through K4.f_2.d.
    */
   public static ItemDelegate<?, ?> proxyProvideFeature(PresenterModule module, PlaceholderPresenter placeholderPresenter) {
      ItemDelegate<?, ?> blueprint = K4.f_2.d(module.provideStatsBlueprint(placeholderPresenter));
      return blueprint;
   }

   @Override
   public ItemDelegate<?, ?> get() {
      return proxyProvideFeature(this.module, this.featureProvider.get());
   }
}
