/*
 * Builds an OpenSourcePresenter through AppComponent.provideOpenSourcePresenter from an
 * UploadPresenter; get() resolves the UploadPresenter from its source and routes the value through
 * provide, which returns the result after K4.f_2.d.
 */
package app.di3;

import com.mirorix.appsend.screen.upload.UploadPresenter;

import opensource.OpenSourcePresenter;

public final class ProviderOpenSourcePresenter implements K4.d_2<OpenSourcePresenter> {
   private final AppComponent component;

   private final K4.g_2<UploadPresenter> provider;

   public ProviderOpenSourcePresenter(AppComponent component, K4.g_2<UploadPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderOpenSourcePresenter create(AppComponent component, K4.g_2<UploadPresenter> provider) {
      return new ProviderOpenSourcePresenter(component, provider);
   }

   /**
    * Takes a ready UploadPresenter, so it needs no instance of this class.
    */
   public static OpenSourcePresenter provide(AppComponent component, UploadPresenter provider) {
      return K4.f_2.d(component.provideOpenSourcePresenter(provider));
   }

   @Override
public OpenSourcePresenter get() {
      return provide(component, provider.get());
   }
}
