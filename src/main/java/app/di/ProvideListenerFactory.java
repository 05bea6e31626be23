/*
 * Turns a FooterPresenter into an ItemDelegate through PresenterModule.provideFooterBlueprint,
 * pulling the presenter from dataSourceProvider on every get().
 */
package app.di;

import app.list.adapter.ItemDelegate;

import app.screen.FooterPresenter;

public final class ProvideListenerFactory implements K4.d_2<ItemDelegate<?, ?>> {
   private final K4.g_2<FooterPresenter> dataSourceProvider;
   private final PresenterModule module;

   public ProvideListenerFactory(PresenterModule module, K4.g_2<FooterPresenter> dataSourceProvider) {
      this.module = module;
      this.dataSourceProvider = dataSourceProvider;
   }

   public static ProvideListenerFactory create(PresenterModule module, K4.g_2<FooterPresenter> dataSourceProvider) {
      return new ProvideListenerFactory(module, dataSourceProvider);
   }

   /**
    * The FooterPresenter here is the type that ProvideFooterPresenterFactory returns. The module
    * result is passed through K4.f_2.d and returned with wildcard type parameters.
    */
   public static ItemDelegate<?, ?> proxyProvideListener(PresenterModule module, FooterPresenter footerPresenter) {
      ItemDelegate<?, ?> blueprint = K4.f_2.d(module.provideFooterBlueprint(footerPresenter));
      return blueprint;
   }

   @Override
   public ItemDelegate<?, ?> get() {
      return proxyProvideListener(this.module, this.dataSourceProvider.get());
   }
}
