/*
 * Builds the detail ItemDelegate with PresenterModule.provideDetailBlueprint from a
 * DetailPresenter, an AdapterPresenter and a Binder. The DetailPresenter is resolved on each
 * get(). The other two are handed over as J4.a_2 values that K4.c_2.b makes from their providers.
 */
package app.di;

import app.list.adapter.AdapterPresenter;
import app.list.adapter.Binder;
import app.list.adapter.ItemDelegate;

import app.detail.DetailPresenter;

public final class ProvideBinderFactory implements K4.d_2<ItemDelegate<?, ?>> {
   private final K4.g_2<AdapterPresenter> interceptorProvider;
   private final K4.g_2<DetailPresenter> loaderProvider;
   private final K4.g_2<Binder> repositoryProvider;
   private final PresenterModule module;

   public ProvideBinderFactory(PresenterModule module, K4.g_2<DetailPresenter> loaderProvider, K4.g_2<AdapterPresenter> interceptorProvider, K4.g_2<Binder> repositoryProvider) {
      this.module = module;
      this.loaderProvider = loaderProvider;
      this.interceptorProvider = interceptorProvider;
      this.repositoryProvider = repositoryProvider;
   }

   public static ProvideBinderFactory create(PresenterModule module, K4.g_2<DetailPresenter> loaderProvider, K4.g_2<AdapterPresenter> interceptorProvider, K4.g_2<Binder> repositoryProvider) {
      return new ProvideBinderFactory(module, loaderProvider, interceptorProvider, repositoryProvider);
   }

   /**
    * Takes the AdapterPresenter and the Binder as J4.a_2 rather than as plain values, so callers
    * of this static method must supply them in that form too.
    */
   public static ItemDelegate<?, ?> proxyProvideBinder(PresenterModule module, DetailPresenter detailPresenter, J4.a_2<AdapterPresenter> adapterPresenter, J4.a_2<Binder> itemBinder) {
      ItemDelegate<?, ?> blueprint = K4.f_2.d(module.provideDetailBlueprint(detailPresenter, adapterPresenter, itemBinder));
      return blueprint;
   }

   @Override
   public ItemDelegate<?, ?> get() {
      // Only loaderProvider is resolved here. interceptorProvider.get() and
      // repositoryProvider.get() are not called in this method.
      return proxyProvideBinder(this.module, this.loaderProvider.get(), K4.c_2.b(this.interceptorProvider), K4.c_2.b(this.repositoryProvider));
   }
}
