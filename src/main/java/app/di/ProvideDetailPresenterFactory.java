/*
 * Builds a DetailPresenter with PresenterModule.provideDetailPresenter. It feeds in a
 * DataPresenter taken from requestProvider and the AdapterPresenter provider wrapped by K4.c_2.b
 * as a J4.a_2.
 */
package app.di;

import app.list.adapter.AdapterPresenter;

import app.detail.DetailPresenter;
import app.profile.DataPresenter;

public final class ProvideDetailPresenterFactory implements K4.d_2<DetailPresenter> {
   private final PresenterModule module;
   private final K4.g_2<DataPresenter> requestProvider;
   private final K4.g_2<AdapterPresenter> interceptorProvider;

   public ProvideDetailPresenterFactory(PresenterModule module, K4.g_2<DataPresenter> requestProvider, K4.g_2<AdapterPresenter> interceptorProvider) {
      this.module = module;
      this.requestProvider = requestProvider;
      this.interceptorProvider = interceptorProvider;
   }

   public static ProvideDetailPresenterFactory create(PresenterModule module, K4.g_2<DataPresenter> requestProvider, K4.g_2<AdapterPresenter> interceptorProvider) {
      return new ProvideDetailPresenterFactory(module, requestProvider, interceptorProvider);
   }

   /**
    * Static form for callers that already hold a DataPresenter and a J4.a_2 of AdapterPresenter.
    * The module result passes through K4.f_2.d.
    */
   public static DetailPresenter proxyProvideStore(PresenterModule module, DataPresenter dataPresenter, J4.a_2<AdapterPresenter> adapterPresenter) {
      DetailPresenter presenter = K4.f_2.d(module.provideDetailPresenter(dataPresenter, adapterPresenter));
      return presenter;
   }

   @Override
   public DetailPresenter get() {
      // Only requestProvider.get() runs here; interceptorProvider is passed on unresolved.
      return proxyProvideStore(this.module, this.requestProvider.get(), K4.c_2.b(this.interceptorProvider));
   }
}
