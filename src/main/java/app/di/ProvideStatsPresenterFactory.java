/*
 * Supplies a PlaceholderPresenter from PresenterModule.provideStatsPresenter, which needs no other
 * dependency. PlaceholderPresenter is the input that ProvideFeatureFactory takes. Each get() calls
 * the module again through K4.f_2.d.
 */
package app.di;

import placeholder.PlaceholderPresenter;

public final class ProvideStatsPresenterFactory implements K4.d_2<PlaceholderPresenter> {
   private final PresenterModule module;

   public ProvideStatsPresenterFactory(PresenterModule module) {
      this.module = module;
   }

   public static ProvideStatsPresenterFactory create(PresenterModule module) {
      return new ProvideStatsPresenterFactory(module);
   }

   public static PlaceholderPresenter proxyProvideFeatureProvider(PresenterModule module) {
      PlaceholderPresenter presenter = K4.f_2.d(module.provideStatsPresenter());
      return presenter;
   }

   @Override
   public PlaceholderPresenter get() {
      return proxyProvideFeatureProvider(this.module);
   }
}
