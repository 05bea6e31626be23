/*
 * Obtains an ExclusiveItemPresenter from AppComponent.provideExclusiveItemPresenter, feeding it
 * the UploadPresenter that get() reads from the stored source; provide returns the component
 * result after K4.f_2.d.
 */
package app.di3;

import app.exclusive.ExclusiveItemPresenter;

import com.mirorix.appsend.screen.upload.UploadPresenter;

public final class ProviderExclusiveItemPresenter implements K4.d_2<ExclusiveItemPresenter> {
   private final AppComponent component;

   private final K4.g_2<UploadPresenter> provider;

   public ProviderExclusiveItemPresenter(AppComponent component, K4.g_2<UploadPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderExclusiveItemPresenter create(AppComponent component, K4.g_2<UploadPresenter> provider) {
      return new ProviderExclusiveItemPresenter(component, provider);
   }

   public static ExclusiveItemPresenter provide(AppComponent component, UploadPresenter provider) {
      return K4.f_2.d(component.provideExclusiveItemPresenter(provider));
   }

   /**
    * The UploadPresenter source is queried on every call, before the component method runs.
    */
   @Override
public ExclusiveItemPresenter get() {
      return provide(component, provider.get());
   }
}
