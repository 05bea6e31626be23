/*
 * Builds the app.appitem HeaderPresenter from a DetailPresenter with
 * PresenterModule.provideHeaderPresenter. get() resolves storeProvider each time and delegates to
 * the static proxyProvideRepository.
 */
package app.di;

import app.detail.DetailPresenter;
import app.appitem.HeaderPresenter;

public final class ProvideHeaderPresenterFactory implements K4.d_2<HeaderPresenter> {
   private final PresenterModule module;
   private final K4.g_2<DetailPresenter> storeProvider;

   public ProvideHeaderPresenterFactory(PresenterModule module, K4.g_2<DetailPresenter> storeProvider) {
      this.module = module;
      this.storeProvider = storeProvider;
   }

   public static ProvideHeaderPresenterFactory create(PresenterModule module, K4.g_2<DetailPresenter> storeProvider) {
      return new ProvideHeaderPresenterFactory(module, storeProvider);
   }

   /**
    * Despite the shared simple name, this HeaderPresenter is not the app.member.header one that
    * ProvideGridPresenterFactory produces.
    */
   public static HeaderPresenter proxyProvideRepository(PresenterModule module, DetailPresenter detailPresenter) {
      HeaderPresenter presenter = K4.f_2.d(module.provideHeaderPresenter(detailPresenter));
      return presenter;
   }

   @Override
   public HeaderPresenter get() {
      return proxyProvideRepository(this.module, this.storeProvider.get());
   }
}
