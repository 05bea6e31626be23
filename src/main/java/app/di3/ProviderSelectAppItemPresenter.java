/*
 * Builds a SelectAppItemPresenter from two inputs, an UploadPresenter and a
 * SelectAppResourceProvider, via AppComponent.provideSelectAppItemPresenter; get() resolves both
 * sources and passes them to provide in that order, and the result comes back after K4.f_2.d.
 */
package app.di3;

import com.mirorix.appsend.screen.upload.UploadPresenter;

import app.selectapp.SelectAppItemPresenter;

import app.selectapp.SelectAppResourceProvider;

public final class ProviderSelectAppItemPresenter implements K4.d_2<SelectAppItemPresenter> {
   private final AppComponent component;

   private final K4.g_2<UploadPresenter> provider;

   /**
    * Supplies the SelectAppResourceProvider, the type that ProviderSelectAppResourceProvider
    * yields without any input.
    */
   private final K4.g_2<SelectAppResourceProvider> settingsProvider;

   public ProviderSelectAppItemPresenter(AppComponent component, K4.g_2<UploadPresenter> provider,
                    K4.g_2<SelectAppResourceProvider> settingsProvider) {
      this.component = component;
      this.provider = provider;
      this.settingsProvider = settingsProvider;
   }

   public static ProviderSelectAppItemPresenter create(AppComponent component, K4.g_2<UploadPresenter> provider,
                                  K4.g_2<SelectAppResourceProvider> settingsProvider) {
      return new ProviderSelectAppItemPresenter(component, provider, settingsProvider);
   }

   public static SelectAppItemPresenter provide(AppComponent component, UploadPresenter provider,
                             SelectAppResourceProvider settingsProvider) {
      return K4.f_2.d(component.provideSelectAppItemPresenter(provider, settingsProvider));
   }

   /**
    * Java evaluates arguments left to right, so the UploadPresenter source is read before the
    * resource source, and both are read before the component call.
    */
   @Override
public SelectAppItemPresenter get() {
      return provide(component, provider.get(), settingsProvider.get());
   }
}
