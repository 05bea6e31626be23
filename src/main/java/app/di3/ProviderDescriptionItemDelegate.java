/*
 * Wraps a DescriptionPresenter into an ItemDelegate<?, ?>: get() takes the presenter from its
 * source, and provide hands it to AppComponent.provideDescriptionItemDelegate, returning the value
 * after K4.f_2.d.
 */
package app.di3;

import app.list.adapter.ItemDelegate;

import description.DescriptionPresenter;

public final class ProviderDescriptionItemDelegate implements K4.d_2<ItemDelegate<?, ?>> {
   private final AppComponent component;

   private final K4.g_2<DescriptionPresenter> provider;

   public ProviderDescriptionItemDelegate(AppComponent component, K4.g_2<DescriptionPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderDescriptionItemDelegate create(AppComponent component, K4.g_2<DescriptionPresenter> provider) {
      return new ProviderDescriptionItemDelegate(component, provider);
   }

   public static ItemDelegate<?, ?> provide(AppComponent component, DescriptionPresenter provider) {
      return K4.f_2.d(component.provideDescriptionItemDelegate(provider));
   }

   /**
    * The presenter is fetched from the source on every call; whether that yields the same instance
    * depends on that source.
    */
   @Override
public ItemDelegate<?, ?> get() {
      return provide(component, provider.get());
   }
}
