/*
 * Assembles an UploadInteractor from an Api, a Locale and a SchedulerSet via
 * AppComponent.provideUploadInteractor; get() resolves all three sources and passes the values to
 * provide in constructor order, and the result comes back after K4.f_2.d.
 */
package app.di3;

import app.info.Api;

import app.common.SchedulerSet;

import app.upload.UploadInteractor;

import java.util.Locale;

public final class ProviderUploadInteractor implements K4.d_2<UploadInteractor> {
   private final AppComponent component;

   private final K4.g_2<Api> provider;

   private final K4.g_2<Locale> localeProvider;

   /**
    * Supplies the SchedulerSet, the third argument of provideUploadInteractor.
    */
   private final K4.g_2<SchedulerSet> thirdProvider;

   public ProviderUploadInteractor(AppComponent component, K4.g_2<Api> provider, K4.g_2<Locale> localeProvider,
                    K4.g_2<SchedulerSet> thirdProvider) {
      this.component = component;
      this.provider = provider;
      this.localeProvider = localeProvider;
      this.thirdProvider = thirdProvider;
   }

   public static ProviderUploadInteractor create(AppComponent component, K4.g_2<Api> provider,
                                  K4.g_2<Locale> localeProvider,
                                  K4.g_2<SchedulerSet> thirdProvider) {
      return new ProviderUploadInteractor(component, provider, localeProvider, thirdProvider);
   }

   public static UploadInteractor provide(AppComponent component, Api provider,
                             Locale localeProvider, SchedulerSet thirdProvider) {
      return K4.f_2.d(component.provideUploadInteractor(provider, localeProvider, thirdProvider));
   }

   /**
    * Arguments are evaluated left to right, so the Api source is read first, then the Locale, then
    * the SchedulerSet; an exception in any source skips the later ones and the component call.
    */
   @Override
public UploadInteractor get() {
      return provide(component, provider.get(), localeProvider.get(), thirdProvider.get());
   }
}
