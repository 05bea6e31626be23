/*
 * Maps a WhatsNewPresenter to an ItemDelegate<?, ?> through
 * AppComponent.provideWhatsNewItemDelegate; get() resolves the presenter from the stored source
 * and passes it to the static provide.
 */
package app.di3;

import app.list.adapter.ItemDelegate;

import whatsnew.list.WhatsNewPresenter;

public final class ProviderWhatsNewItemDelegate implements K4.d_2<ItemDelegate<?, ?>> {
   private final AppComponent component;

   private final K4.g_2<WhatsNewPresenter> provider;

   public ProviderWhatsNewItemDelegate(AppComponent component, K4.g_2<WhatsNewPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderWhatsNewItemDelegate create(AppComponent component, K4.g_2<WhatsNewPresenter> provider) {
      return new ProviderWhatsNewItemDelegate(component, provider);
   }

   /**
    * Wraps an existing WhatsNewPresenter; the result passes through K4.f_2.d.
    */
   public static ItemDelegate<?, ?> provide(AppComponent component, WhatsNewPresenter provider) {
      return K4.f_2.d(component.provideWhatsNewItemDelegate(provider));
   }

   /**
    * The presenter is read on every call; ProviderWhatsNewItemPresenter produces this input type
    * from an UploadPresenter.
    */
   @Override
public ItemDelegate<?, ?> get() {
      return provide(component, provider.get());
   }
}
