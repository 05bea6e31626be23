/*
 * Builds a DescriptionPresenter from an UploadPresenter through
 * AppComponent.provideDescriptionPresenter; get() pulls the UploadPresenter from the stored source
 * and funnels it into the static provide, which returns the component's result after K4.f_2.d.
 */
package app.di3;

import com.mirorix.appsend.screen.upload.UploadPresenter;

import description.DescriptionPresenter;

public final class ProviderDescriptionPresenter implements K4.d_2<DescriptionPresenter> {
   private final AppComponent component;

   private final K4.g_2<UploadPresenter> provider;

   public ProviderDescriptionPresenter(AppComponent component, K4.g_2<UploadPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderDescriptionPresenter create(AppComponent component, K4.g_2<UploadPresenter> provider) {
      return new ProviderDescriptionPresenter(component, provider);
   }

   /**
    * Its output is the input that ProviderDescriptionItemDelegate expects.
    */
   public static DescriptionPresenter provide(AppComponent component, UploadPresenter provider) {
      return K4.f_2.d(component.provideDescriptionPresenter(provider));
   }

   @Override
public DescriptionPresenter get() {
      return provide(component, provider.get());
   }
}
