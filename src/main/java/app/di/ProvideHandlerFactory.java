package app.di;

/**
 * Provider for the timeline adapter presenter, built from the item binder.
 */
public final class ProvideHandlerFactory implements K4.d_2<V.a_2> {
   private final PresenterModule module;
   private final K4.g_2<U.a_2> repositoryProvider;

   public ProvideHandlerFactory(PresenterModule module, K4.g_2<U.a_2> repositoryProvider) {
      this.module = module;
      this.repositoryProvider = repositoryProvider;
   }

   public static ProvideHandlerFactory create(PresenterModule module, K4.g_2<U.a_2> repositoryProvider) {
      return new ProvideHandlerFactory(module, repositoryProvider);
   }

   /**
    * The module result passes through a check before return.
    */
   public static V.a_2 proxyProvideHandler(PresenterModule module, U.a_2 itemBinder) {
      V.a_2 adapterPresenter = K4.f_2.d(module.provideTimelineAdapterPresenter(itemBinder));
      return adapterPresenter;
   }

   @Override
   public V.a_2 get() {
      // The binder is fetched fresh on every call.
      return proxyProvideHandler(this.module, this.repositoryProvider.get());
   }
}
