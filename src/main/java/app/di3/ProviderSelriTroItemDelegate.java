/*
 * Turns a SelriTroPresenter into an ItemDelegate<?, ?> via
 * AppComponent.provideSelriTroItemDelegate; get() resolves the presenter from the stored source
 * and forwards it to the static provide.
 */
package app.di3;

import app.list.adapter.ItemDelegate;

import app.selritro.SelriTroPresenter;

public final class ProviderSelriTroItemDelegate implements K4.d_2<ItemDelegate<?, ?>> {
   private final AppComponent component;

   private final K4.g_2<SelriTroPresenter> provider;

   public ProviderSelriTroItemDelegate(AppComponent component, K4.g_2<SelriTroPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderSelriTroItemDelegate create(AppComponent component,
                                  K4.g_2<SelriTroPresenter> provider) {
      return new ProviderSelriTroItemDelegate(component, provider);
   }

   /**
    * Wraps an existing SelriTroPresenter; the result passes through K4.f_2.d.
    */
   public static ItemDelegate<?, ?> provide(AppComponent component,
                                            SelriTroPresenter provider) {
      return K4.f_2.d(component.provideSelriTroItemDelegate(provider));
   }

   /**
    * The source is read on every call before provideSelriTroItemDelegate runs; a presenter from
    * ProviderSelriTroPresenter fits this input.
    */
   @Override
public ItemDelegate<?, ?> get() {
      return provide(component, provider.get());
   }
}
