/*
 * Builds a SubmitItemPresenter with AppComponent.provideSubmitItemPresenter from an
 * UploadPresenter; get() pulls the UploadPresenter from its source and passes it to provide, which
 * returns the component result after K4.f_2.d.
 */
package app.di3;

import com.mirorix.appsend.screen.upload.UploadPresenter;

import submit.list.SubmitItemPresenter;

public final class ProviderSubmitItemPresenter implements K4.d_2<SubmitItemPresenter> {
   private final AppComponent component;

   private final K4.g_2<UploadPresenter> provider;

   public ProviderSubmitItemPresenter(AppComponent component, K4.g_2<UploadPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderSubmitItemPresenter create(AppComponent component, K4.g_2<UploadPresenter> provider) {
      return new ProviderSubmitItemPresenter(component, provider);
   }

   public static SubmitItemPresenter provide(AppComponent component, UploadPresenter provider) {
      return K4.f_2.d(component.provideSubmitItemPresenter(provider));
   }

   /**
    * The UploadPresenter is fetched anew on each call.
    */
   @Override
public SubmitItemPresenter get() {
      return provide(component, provider.get());
   }
}
