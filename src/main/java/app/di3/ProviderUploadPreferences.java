/*
 * Supplies UploadPreferences directly from AppComponent.provideUploadPreferences; get() needs no
 * other input and just calls provide with the stored component.
 */
package app.di3;

import app.upload.UploadPreferences;

public final class ProviderUploadPreferences implements K4.d_2<UploadPreferences> {
   private final AppComponent component;

   public ProviderUploadPreferences(AppComponent component) {
      this.component = component;
   }

   public static ProviderUploadPreferences create(AppComponent component) {
      return new ProviderUploadPreferences(component);
   }

   /**
    * The component's result goes through K4.f_2.d before it is returned.
    */
   public static UploadPreferences provide(AppComponent component) {
      return K4.f_2.d(component.provideUploadPreferences());
   }

   @Override
   public UploadPreferences get() {
      return provide(component);
   }
}
