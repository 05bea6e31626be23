/*
 * Yields a SelectCategoryPresenter from an UploadPresenter by way of
 * AppComponent.provideSelectCategoryPresenter; get() fetches the UploadPresenter from its source
 * and passes it to provide.
 */
package app.di3;

import app.selectcategory.SelectCategoryPresenter;

import com.mirorix.appsend.screen.upload.UploadPresenter;

public final class ProviderSelectCategoryPresenter implements K4.d_2<SelectCategoryPresenter> {
   private final AppComponent component;

   private final K4.g_2<UploadPresenter> provider;

   public ProviderSelectCategoryPresenter(AppComponent component, K4.g_2<UploadPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderSelectCategoryPresenter create(AppComponent component, K4.g_2<UploadPresenter> provider) {
      return new ProviderSelectCategoryPresenter(component, provider);
   }

   /**
    * ProviderCategoryItemPresenter.provide has the same signature but calls
    * provideCategoryItemPresenter; whichever is wired in picks the component method used.
    */
   public static SelectCategoryPresenter provide(AppComponent component, UploadPresenter provider) {
      return K4.f_2.d(component.provideSelectCategoryPresenter(provider));
   }

   @Override
public SelectCategoryPresenter get() {
      return provide(component, provider.get());
   }
}
