/*
 * Supplies an AdapterPresenter from a Binder via AppComponent.provideItemAdapterPresenter; get()
 * fetches the Binder from its source and passes it on to provide, which returns the result after
 * K4.f_2.d.
 */
package app.di3;

import app.list.adapter.Binder;

import app.list.adapter.AdapterPresenter;

public final class ProviderItemAdapterPresenter implements K4.d_2<AdapterPresenter> {
   private final AppComponent component;

   private final K4.g_2<Binder> provider;

   public ProviderItemAdapterPresenter(AppComponent component, K4.g_2<Binder> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderItemAdapterPresenter create(AppComponent component, K4.g_2<Binder> provider) {
      return new ProviderItemAdapterPresenter(component, provider);
   }

   /**
    * ProviderAdapterPresenter takes the same Binder but calls provideAdapterPresenter, so the
    * component decides whether the two results differ.
    */
   public static AdapterPresenter provide(AppComponent component, Binder provider) {
      return K4.f_2.d(component.provideItemAdapterPresenter(provider));
   }

   @Override
public AdapterPresenter get() {
      return provide(component, provider.get());
   }
}
