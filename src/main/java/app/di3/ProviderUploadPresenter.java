/*
 * Builds the UploadPresenter, the input of eleven other providers in this package, via
 * AppComponent.provideUploadPresenter with eight arguments. get() resolves seven sources
 * immediately but passes the AdapterPresenter source through K4.c_2.b, which matches the J4.a_2
 * parameter of provide. The static provide and the component call take the arguments in the same
 * order as the constructor.
 */
package app.di3;

import app.common.SchedulerSet;

import app.upload.UploadItemsConverter;

import app.upload.UploadInteractor;

import app.upload.UploadPreferences;

import app.core.AuthManager;

import app.core.LocaleFormatter;

import app.list.adapter.AdapterPresenter;

import app.analytics.Analytics;

import com.mirorix.appsend.screen.upload.UploadPresenter;

public final class ProviderUploadPresenter implements K4.d_2<UploadPresenter> {

   private final AppComponent component;

   private final K4.g_2<UploadInteractor> provider;

   private final K4.g_2<AuthManager> authProvider;

   private final K4.g_2<LocaleFormatter> localeProvider;

   /**
    * providerE through providerI supply, in order, the items converter, the adapter presenter,
    * analytics, preferences and the scheduler set.
    */
   private final K4.g_2<UploadItemsConverter> providerE;

   private final K4.g_2<AdapterPresenter> providerF;

   private final K4.g_2<Analytics> providerG;

   private final K4.g_2<UploadPreferences> providerH;

   private final K4.g_2<SchedulerSet> providerI;

   public ProviderUploadPresenter(AppComponent component, K4.g_2<UploadInteractor> provider,
                                  K4.g_2<AuthManager> authProvider,
                                  K4.g_2<LocaleFormatter> localeProvider,
                                  K4.g_2<UploadItemsConverter> providerE,
                                  K4.g_2<AdapterPresenter> providerF,
                                  K4.g_2<Analytics> providerG,
                                  K4.g_2<UploadPreferences> providerH,
                                  K4.g_2<SchedulerSet> providerI) {
      this.component = component;
      this.provider = provider;
      this.authProvider = authProvider;
      this.localeProvider = localeProvider;
      this.providerE = providerE;
      this.providerF = providerF;
      this.providerG = providerG;
      this.providerH = providerH;
      this.providerI = providerI;
   }

   public static ProviderUploadPresenter create(AppComponent component, K4.g_2<UploadInteractor> provider,
                                                K4.g_2<AuthManager> authProvider,
                                                K4.g_2<LocaleFormatter> localeProvider,
                                                K4.g_2<UploadItemsConverter> providerE,
                                                K4.g_2<AdapterPresenter> providerF,
                                                K4.g_2<Analytics> providerG,
                                                K4.g_2<UploadPreferences> providerH,
                                                K4.g_2<SchedulerSet> providerI) {
      return new ProviderUploadPresenter(component, provider, authProvider, localeProvider,
            providerE, providerF, providerG, providerH, providerI);
   }

   /**
    * adapterPresenterProvider is the only parameter not taken as a finished object; it receives
    * what K4.c_2.b makes of providerF in get().
    */
   public static UploadPresenter provide(AppComponent component, UploadInteractor provider,
                                         AuthManager authProvider,
                                         LocaleFormatter localeProvider,
                                         UploadItemsConverter providerE,
                                         J4.a_2<AdapterPresenter> adapterPresenterProvider,
                                         Analytics providerG,
                                         UploadPreferences providerH,
                                         SchedulerSet providerI) {
      return K4.f_2.d(component.provideUploadPresenter(provider, authProvider, localeProvider, providerE,
            adapterPresenterProvider, providerG, providerH, providerI));
   }

   /**
    * Among this package's providers the types form a loop: UploadPresenter needs an
    * AdapterPresenter, ProviderAdapterPresenter needs a Binder, ProviderBinder needs
    * ItemDelegates, and the delegate providers need presenters built from an UploadPresenter. Keep
    * providerF out of the set of sources resolved with get() here; the other seven are read left
    * to right before the component call.
    */
   @Override
   public UploadPresenter get() {
      // the adapter presenter is handed over lazily
      return provide(component, provider.get(), authProvider.get(), localeProvider.get(),
            providerE.get(), K4.c_2.b(providerF), providerG.get(), providerH.get(), providerI.get());
   }
}
