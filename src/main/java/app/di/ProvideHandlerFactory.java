/*
 * Produces an AdapterPresenter from a Binder the same way ProvideAdapterFactory does, but through
 * PresenterModule.provideTimelineAdapterPresenter. The two factories call different module methods
 * for the same return type.
 */
package app.di;

import app.list.adapter.AdapterPresenter;
import app.list.adapter.Binder;

public final class ProvideHandlerFactory implements K4.d_2<AdapterPresenter> {
   private final PresenterModule module;
   private final K4.g_2<Binder> repositoryProvider;

   public ProvideHandlerFactory(PresenterModule module, K4.g_2<Binder> repositoryProvider) {
      this.module = module;
      this.repositoryProvider = repositoryProvider;
   }

   public static ProvideHandlerFactory create(PresenterModule module, K4.g_2<Binder> repositoryProvider) {
      return new ProvideHandlerFactory(module, repositoryProvider);
   }

   /**
    * Each call reaches the module again. The result goes through K4.f_2.d and is not cached here.
    */
   public static AdapterPresenter proxyProvideHandler(PresenterModule module, Binder itemBinder) {
      AdapterPresenter adapterPresenter = K4.f_2.d(module.provideTimelineAdapterPresenter(itemBinder));
      return adapterPresenter;
   }

   @Override
   public AdapterPresenter get() {
      return proxyProvideHandler(this.module, this.repositoryProvider.get());
   }
}
