/*
 * Creates a FooterPresenter from a DataPresenter with PresenterModule.provideFooterPresenter.
 * get() fetches the DataPresenter from requestProvider each time and delegates to
 * proxyProvideDataSource.
 */
package app.di;

import app.profile.DataPresenter;
import app.screen.FooterPresenter;

public final class ProvideFooterPresenterFactory implements K4.d_2<FooterPresenter> {
   private final PresenterModule module;
   private final K4.g_2<DataPresenter> requestProvider;

   public ProvideFooterPresenterFactory(PresenterModule module, K4.g_2<DataPresenter> requestProvider) {
      this.module = module;
      this.requestProvider = requestProvider;
   }

   public static ProvideFooterPresenterFactory create(PresenterModule module, K4.g_2<DataPresenter> requestProvider) {
      return new ProvideFooterPresenterFactory(module, requestProvider);
   }

   /**
    * Static variant that takes the DataPresenter directly. The module's return value goes through
    * K4.f_2.d before it is handed back.
    */
   public static FooterPresenter proxyProvideDataSource(PresenterModule module, DataPresenter dataPresenter) {
      FooterPresenter presenter = K4.f_2.d(module.provideFooterPresenter(dataPresenter));
      return presenter;
   }

   @Override
   public FooterPresenter get() {
      return proxyProvideDataSource(this.module, this.requestProvider.get());
   }
}
