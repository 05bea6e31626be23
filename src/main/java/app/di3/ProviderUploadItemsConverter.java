/*
 * Creates an UploadItemsConverter from an UploadResourceProvider through
 * AppComponent.provideUploadItemsConverter; get() fetches the resource provider from its source
 * and hands it to provide.
 */
package app.di3;

import app.upload.UploadItemsConverter;

import app.upload.UploadResourceProvider;

public final class ProviderUploadItemsConverter implements K4.d_2<UploadItemsConverter> {
   private final AppComponent component;

   private final K4.g_2<UploadResourceProvider> provider;

   public ProviderUploadItemsConverter(AppComponent component, K4.g_2<UploadResourceProvider> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderUploadItemsConverter create(AppComponent component, K4.g_2<UploadResourceProvider> provider) {
      return new ProviderUploadItemsConverter(component, provider);
   }

   /**
    * The input type is what ProviderUploadResourceProvider yields from a Locale, so a Locale
    * reaches the converter by way of that step.
    */
   public static UploadItemsConverter provide(AppComponent component, UploadResourceProvider provider) {
      return K4.f_2.d(component.provideUploadItemsConverter(provider));
   }

   @Override
   public UploadItemsConverter get() {
      return provide(component, provider.get());
   }
}
