/*
 * Produces a BannerPresenter from a DataPresenter through PresenterModule.provideBannerPresenter.
 * get() resolves requestProvider on every call and passes the value to the static
 * proxyProvideService, which runs the module call through K4.f_2.d.
 */
package app.di;

import app.banner.BannerPresenter;
import app.profile.DataPresenter;

public final class ProvideBannerPresenterFactory implements K4.d_2<BannerPresenter> {
   private final PresenterModule module;
   private final K4.g_2<DataPresenter> requestProvider;

   public ProvideBannerPresenterFactory(PresenterModule module, K4.g_2<DataPresenter> requestProvider) {
      this.module = module;
      this.requestProvider = requestProvider;
   }

   public static ProvideBannerPresenterFactory create(PresenterModule module, K4.g_2<DataPresenter> requestProvider) {
      return new ProvideBannerPresenterFactory(module, requestProvider);
   }

   /**
    * Can be called directly with a DataPresenter already in hand, bypassing any provider.
    */
   public static BannerPresenter proxyProvideService(PresenterModule module, DataPresenter dataPresenter) {
      BannerPresenter presenter = K4.f_2.d(module.provideBannerPresenter(dataPresenter));
      return presenter;
   }

   @Override
   public BannerPresenter get() {
      return proxyProvideService(this.module, this.requestProvider.get());
   }
}
