/*
 * Builds an ItemDelegate from a BannerPresenter through PresenterModule.provideBannerBlueprint.
 * Each get() pulls a BannerPresenter from observerProvider and calls the static
 * proxyProvideObserver.
 */
package app.di;

import app.list.adapter.ItemDelegate;

import app.banner.BannerPresenter;

public final class ProvideObserverFactory implements K4.d_2<ItemDelegate<?, ?>> {
   private final PresenterModule module;
   private final K4.g_2<BannerPresenter> observerProvider;

   public ProvideObserverFactory(PresenterModule module, K4.g_2<BannerPresenter> observerProvider) {
      this.module = module;
      this.observerProvider = observerProvider;
   }

   public static ProvideObserverFactory create(PresenterModule module, K4.g_2<BannerPresenter> observerProvider) {
      return new ProvideObserverFactory(module, observerProvider);
   }

   /**
    * BannerPresenter is the type that ProvideBannerPresenterFactory produces. The module's return
    * is run through K4.f_2.d before it is returned.
    */
   public static ItemDelegate<?, ?> proxyProvideObserver(PresenterModule module, BannerPresenter bannerPresenter) {
      ItemDelegate<?, ?> blueprint = K4.f_2.d(module.provideBannerBlueprint(bannerPresenter));
      return blueprint;
   }

   @Override
   public ItemDelegate<?, ?> get() {
      return proxyProvideObserver(this.module, this.observerProvider.get());
   }
}
