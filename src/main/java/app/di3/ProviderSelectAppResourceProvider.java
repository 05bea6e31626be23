/*
 * Supplies a SelectAppResourceProvider straight from
 * AppComponent.provideSelectAppResourceProvider; with no inputs, get() just calls the static
 * provide with the stored component, which returns the result after K4.f_2.d.
 */
package app.di3;

import app.selectapp.SelectAppResourceProvider;

public final class ProviderSelectAppResourceProvider implements K4.d_2<SelectAppResourceProvider> {
   private final AppComponent component;

   public ProviderSelectAppResourceProvider(AppComponent component) {
      this.component = component;
   }

   public static ProviderSelectAppResourceProvider create(AppComponent component) {
      return new ProviderSelectAppResourceProvider(component);
   }

   /**
    * Takes only the component, as ProviderUploadPreferences.provide also does.
    */
   public static SelectAppResourceProvider provide(AppComponent component) {
      return K4.f_2.d(component.provideSelectAppResourceProvider());
   }

   @Override
public SelectAppResourceProvider get() {
      return provide(component);
   }
}
