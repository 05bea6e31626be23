package app.di3;

import com.mirorix.appsend.screen.upload.UploadPresenter;

import app.whatsnew.WhatsNewItemPresenter;

/**
 * Builds a WhatsNewItemPresenter bound to the UploadPresenter.
 */
public final class ProviderWhatsNewItemPresenter implements K4.d_2<WhatsNewItemPresenter> {
   private final AppComponent component;

   private final K4.g_2<UploadPresenter> provider;

   public ProviderWhatsNewItemPresenter(AppComponent component, K4.g_2<UploadPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   /**
    * Performs no resolution here.
    */
   public static ProviderWhatsNewItemPresenter create(AppComponent component, K4.g_2<UploadPresenter> provider) {
      return new ProviderWhatsNewItemPresenter(component, provider);
   }

   /**
    * For a caller with a resolved UploadPresenter; the result passes through K4.f_2.d.
    */
   public static WhatsNewItemPresenter provide(AppComponent component, UploadPresenter provider) {
      return K4.f_2.d(component.provideWhatsNewItemPresenter(provider));
   }

   @Override
public WhatsNewItemPresenter get() {
      return provide(component, provider.get());
   }
}
