package app.di;

import app.detail.DetailPresenter;

/**
 * Provider for the detail blueprint.
 */
public final class ProvideBinderFactory implements K4.d_2<W.b_2<?, ?>> {
   private final K4.g_2<V.a_2> interceptorProvider;
   private final K4.g_2<DetailPresenter> loaderProvider;
   private final K4.g_2<U.a_2> repositoryProvider;
   private final PresenterModule module;

   public ProvideBinderFactory(PresenterModule module, K4.g_2<DetailPresenter> loaderProvider, K4.g_2<V.a_2> interceptorProvider, K4.g_2<U.a_2> repositoryProvider) {
      this.module = module;
      this.loaderProvider = loaderProvider;
      this.interceptorProvider = interceptorProvider;
      this.repositoryProvider = repositoryProvider;
   }

   public static ProvideBinderFactory create(PresenterModule module, K4.g_2<DetailPresenter> loaderProvider, K4.g_2<V.a_2> interceptorProvider, K4.g_2<U.a_2> repositoryProvider) {
      return new ProvideBinderFactory(module, loaderProvider, interceptorProvider, repositoryProvider);
   }

   /**
    * The adapter and binder arrive as deferred handles, so they are resolved only when the
    * blueprint needs them, which lets these dependencies refer back to each other.
    */
   public static W.b_2<?, ?> proxyProvideBinder(PresenterModule module, DetailPresenter detailPresenter, J4.a_2<V.a_2> adapterPresenter, J4.a_2<U.a_2> itemBinder) {
      W.b_2<?, ?> blueprint = K4.f_2.d(module.provideDetailBlueprint(detailPresenter, adapterPresenter, itemBinder));
      return blueprint;
   }

   @Override
   public W.b_2<?, ?> get() {
      // Only the detail presenter is obtained eagerly; the other two providers are wrapped lazily.
      return proxyProvideBinder(this.module, this.loaderProvider.get(), K4.c_2.b(this.interceptorProvider), K4.c_2.b(this.repositoryProvider));
   }
}
