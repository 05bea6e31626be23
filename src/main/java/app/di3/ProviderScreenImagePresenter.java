/*
 * Obtains a ScreenImagePresenter from AppComponent.provideScreenImagePresenter given an
 * UploadPresenter; get() reads that UploadPresenter from the stored source, and provide returns
 * the component result after K4.f_2.d.
 */
package app.di3;

import com.mirorix.appsend.screen.upload.UploadPresenter;

import screenimage.ScreenImagePresenter;

public final class ProviderScreenImagePresenter implements K4.d_2<ScreenImagePresenter> {
   private final AppComponent component;

   private final K4.g_2<UploadPresenter> provider;

   public ProviderScreenImagePresenter(AppComponent component, K4.g_2<UploadPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderScreenImagePresenter create(AppComponent component,
                                   K4.g_2<UploadPresenter> provider) {
      return new ProviderScreenImagePresenter(component, provider);
   }

   /**
    * Its return type is the input of ProviderScreenImageItemDelegate.provide, linking the
    * UploadPresenter to that delegate.
    */
   public static ScreenImagePresenter provide(AppComponent component, UploadPresenter provider) {
      return K4.f_2.d(component.provideScreenImagePresenter(provider));
   }

   @Override
public ScreenImagePresenter get() {
      return provide(component, provider.get());
   }
}
