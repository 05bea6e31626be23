/*
 * Asks AppComponent.provideSelriTroPresenter for a SelriTroPresenter, handing it the
 * UploadPresenter that get() reads from the stored source; provide returns the component result
 * after K4.f_2.d.
 */
package app.di3;

import app.selritro.SelriTroPresenter;

import com.mirorix.appsend.screen.upload.UploadPresenter;

/**
 * Builds a SelriTroPresenter bound to the UploadPresenter.
 */
public final class ProviderSelriTroPresenter implements K4.d_2<SelriTroPresenter> {
   private final AppComponent component;

   private final K4.g_2<UploadPresenter> provider;

   public ProviderSelriTroPresenter(AppComponent component, K4.g_2<UploadPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderSelriTroPresenter create(AppComponent component,
                                   K4.g_2<UploadPresenter> provider) {
      return new ProviderSelriTroPresenter(component, provider);
   }

   /**
    * Static, so a caller with an UploadPresenter in hand can call it without creating this class.
    */
   public static SelriTroPresenter provide(AppComponent component, UploadPresenter provider) {
      return K4.f_2.d(component.provideSelriTroPresenter(provider));
   }

   @Override
public SelriTroPresenter get() {
      return provide(component, provider.get());
   }
}
