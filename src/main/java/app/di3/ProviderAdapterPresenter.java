/*
 * Supplies an AdapterPresenter on demand: get() pulls a Binder from the stored source and hands it
 * to provide, which asks AppComponent.provideAdapterPresenter and returns the result after
 * K4.f_2.d.
 */
package app.di3;

import app.list.adapter.Binder;

import app.list.adapter.AdapterPresenter;

public final class ProviderAdapterPresenter implements K4.d_2<AdapterPresenter> {
   private final AppComponent component;

   private final K4.g_2<Binder> provider;

   public ProviderAdapterPresenter(AppComponent component, K4.g_2<Binder> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderAdapterPresenter create(AppComponent component, K4.g_2<Binder> provider) {
      return new ProviderAdapterPresenter(component, provider);
   }

   /**
    * Usable without an instance when a Binder is already at hand; ProviderItemAdapterPresenter
    * takes the same Binder input but calls provideItemAdapterPresenter instead.
    */
   public static AdapterPresenter provide(AppComponent component, Binder provider) {
      return K4.f_2.d(component.provideAdapterPresenter(provider));
   }

   @Override
public AdapterPresenter get() {
      return provide(component, provider.get());
   }
}
