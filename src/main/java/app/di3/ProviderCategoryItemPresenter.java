/*
 * Yields a SelectCategoryPresenter built by AppComponent.provideCategoryItemPresenter from an
 * UploadPresenter; get() resolves the UploadPresenter source on each call and passes the value
 * through provide.
 */
package app.di3;

import com.mirorix.appsend.screen.upload.UploadPresenter;

import app.selectcategory.SelectCategoryPresenter;

public final class ProviderCategoryItemPresenter implements K4.d_2<SelectCategoryPresenter> {
   private final AppComponent component;

   private final K4.g_2<UploadPresenter> provider;

   public ProviderCategoryItemPresenter(AppComponent component, K4.g_2<UploadPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderCategoryItemPresenter create(AppComponent component, K4.g_2<UploadPresenter> provider) {
      return new ProviderCategoryItemPresenter(component, provider);
   }

   /**
    * Same input and output types as ProviderSelectCategoryPresenter.provide but a different
    * component method, so swapping the two changes which factory builds the presenter.
    */
   public static SelectCategoryPresenter provide(AppComponent component, UploadPresenter provider) {
      return K4.f_2.d(component.provideCategoryItemPresenter(provider));
   }

   @Override
public SelectCategoryPresenter get() {
      return provide(component, provider.get());
   }
}
