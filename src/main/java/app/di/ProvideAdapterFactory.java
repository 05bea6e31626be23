/*
 * Produces an AdapterPresenter from a Binder by calling PresenterModule.provideAdapterPresenter.
 * Each get() pulls a Binder from repositoryProvider and calls the module again, so this class
 * caches nothing.
 */
package app.di;

import app.list.adapter.AdapterPresenter;
import app.list.adapter.Binder;

public final class ProvideAdapterFactory implements K4.d_2<AdapterPresenter> {
   private final PresenterModule module;
   private final K4.g_2<Binder> repositoryProvider;

   public ProvideAdapterFactory(PresenterModule module, K4.g_2<Binder> repositoryProvider) {
      this.module = module;
      this.repositoryProvider = repositoryProvider;
   }

   public static ProvideAdapterFactory create(PresenterModule module, K4.g_2<Binder> repositoryProvider) {
      return new ProvideAdapterFactory(module, repositoryProvider);
   }

   /**
    * Static path that needs no provider. The module's result passes through K4.f_2.d before it is
    * returned.
    */
   public static AdapterPresenter proxyProvideAdapter(PresenterModule module, Binder itemBinder) {
      AdapterPresenter adapterPresenter = K4.f_2.d(module.provideAdapterPresenter(itemBinder));
      return adapterPresenter;
   }

   @Override
   public AdapterPresenter get() {
      return proxyProvideAdapter(this.module, this.repositoryProvider.get());
   }
}
