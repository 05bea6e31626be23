/*
 * Produces an ItemDelegate<?, ?> from an OpenSourcePresenter: get() takes the presenter from the
 * stored source, and provide calls AppComponent.provideOpenSourceItemDelegate and returns the
 * value after K4.f_2.d.
 */
package app.di3;

import app.list.adapter.ItemDelegate;

import opensource.OpenSourcePresenter;

public final class ProviderOpenSourceItemDelegate implements K4.d_2<ItemDelegate<?, ?>> {
   private final AppComponent component;

   private final K4.g_2<OpenSourcePresenter> provider;

   public ProviderOpenSourceItemDelegate(AppComponent component, K4.g_2<OpenSourcePresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderOpenSourceItemDelegate create(AppComponent component,
                                  K4.g_2<OpenSourcePresenter> provider) {
      return new ProviderOpenSourceItemDelegate(component, provider);
   }

   /**
    * Its OpenSourcePresenter input matches what ProviderOpenSourcePresenter.provide returns, so
    * the two can be chained.
    */
   public static ItemDelegate<?, ?> provide(AppComponent component, OpenSourcePresenter provider) {
      return K4.f_2.d(component.provideOpenSourceItemDelegate(provider));
   }

   @Override
public ItemDelegate<?, ?> get() {
      return provide(component, provider.get());
   }
}
