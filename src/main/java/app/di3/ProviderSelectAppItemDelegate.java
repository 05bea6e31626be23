/*
 * Wraps a SelectAppItemPresenter as an ItemDelegate<?, ?>; get() fetches the presenter from its
 * source, and provide asks AppComponent.provideSelectAppItemDelegate for the delegate, returning
 * it after K4.f_2.d.
 */
package app.di3;

import app.list.adapter.ItemDelegate;

import app.selectapp.SelectAppItemPresenter;

public final class ProviderSelectAppItemDelegate implements K4.d_2<ItemDelegate<?, ?>> {
   private final AppComponent component;

   private final K4.g_2<SelectAppItemPresenter> provider;

   public ProviderSelectAppItemDelegate(AppComponent component, K4.g_2<SelectAppItemPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderSelectAppItemDelegate create(AppComponent component, K4.g_2<SelectAppItemPresenter> provider) {
      return new ProviderSelectAppItemDelegate(component, provider);
   }

   public static ItemDelegate<?, ?> provide(AppComponent component, SelectAppItemPresenter provider) {
      return K4.f_2.d(component.provideSelectAppItemDelegate(provider));
   }

   /**
    * The presenter is read from the source each time; ProviderSelectAppItemPresenter yields this
    * input type.
    */
   @Override
public ItemDelegate<?, ?> get() {
      return provide(component, provider.get());
   }
}
