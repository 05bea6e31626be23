/*
 * Requests a WhatsNewPresenter from AppComponent.provideWhatsNewItemPresenter, supplying the
 * UploadPresenter that get() reads from the stored source; provide returns the component's answer
 * after K4.f_2.d.
 */
package app.di3;

import com.mirorix.appsend.screen.upload.UploadPresenter;

import whatsnew.list.WhatsNewPresenter;

/**
 * Builds a WhatsNewPresenter bound to the UploadPresenter.
 */
public final class ProviderWhatsNewItemPresenter implements K4.d_2<WhatsNewPresenter> {
   private final AppComponent component;

   private final K4.g_2<UploadPresenter> provider;

   public ProviderWhatsNewItemPresenter(AppComponent component, K4.g_2<UploadPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderWhatsNewItemPresenter create(AppComponent component, K4.g_2<UploadPresenter> provider) {
      return new ProviderWhatsNewItemPresenter(component, provider);
   }

   /**
    * Callable without an instance when an UploadPresenter is already at hand.
    */
   public static WhatsNewPresenter provide(AppComponent component, UploadPresenter provider) {
      return K4.f_2.d(component.provideWhatsNewItemPresenter(provider));
   }

   @Override
public WhatsNewPresenter get() {
      return provide(component, provider.get());
   }
}
