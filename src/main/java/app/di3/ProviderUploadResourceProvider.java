/*
 * Makes an UploadResourceProvider for a Locale using AppComponent.provideUploadResourceProvider;
 * get() reads the Locale from the stored source and forwards it to provide, which returns the
 * result after K4.f_2.d.
 */
package app.di3;

import app.upload.UploadResourceProvider;

import java.util.Locale;

public final class ProviderUploadResourceProvider implements K4.d_2<UploadResourceProvider> {
   private final AppComponent component;

   private final K4.g_2<Locale> provider;

   public ProviderUploadResourceProvider(AppComponent component, K4.g_2<Locale> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderUploadResourceProvider create(AppComponent component, K4.g_2<Locale> provider) {
      return new ProviderUploadResourceProvider(component, provider);
   }

   /**
    * Its output feeds ProviderUploadItemsConverter.
    */
   public static UploadResourceProvider provide(AppComponent component, Locale provider) {
      return K4.f_2.d(component.provideUploadResourceProvider(provider));
   }

   @Override
   public UploadResourceProvider get() {
      return provide(component, provider.get());
   }
}
