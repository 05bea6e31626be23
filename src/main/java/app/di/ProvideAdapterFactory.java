package app.di;

/**
 * Provider for the adapter presenter, built from the item binder.
 */
public final class ProvideAdapterFactory implements K4.d_2<V.a_2> {
   private final PresenterModule module;
   private final K4.g_2<U.a_2> repositoryProvider;

   public ProvideAdapterFactory(PresenterModule module, K4.g_2<U.a_2> repositoryProvider) {
      this.module = module;
      this.repositoryProvider = repositoryProvider;
   }

   public static ProvideAdapterFactory create(PresenterModule module, K4.g_2<U.a_2> repositoryProvider) {
      return new ProvideAdapterFactory(module, repositoryProvider);
   }

   /**
    * The module result passes through a check before return.
    */
   public static V.a_2 proxyProvideAdapter(PresenterModule module, U.a_2 itemBinder) {
      V.a_2 adapterPresenter = K4.f_2.d(module.provideAdapterPresenter(itemBinder));
      return adapterPresenter;
   }

   @Override
   public V.a_2 get() {
      // The binder is fetched fresh on every call.
      return proxyProvideAdapter(this.module, this.repositoryProvider.get());
   }
}
