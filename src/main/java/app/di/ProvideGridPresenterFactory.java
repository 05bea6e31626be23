/*
 * Builds the app.member.header HeaderPresenter with PresenterModule.provideGridPresenter from a
 * DataPresenter, a ResourceProvider and a Locale. All three providers are resolved on every get(),
 * in the order request, strings, locale. Whatever Locale the provider returns at that moment is
 * the one used.
 */
package app.di;

import app.member.header.ResourceProvider;
import app.member.header.HeaderPresenter;
import app.profile.DataPresenter;

import java.util.Locale;

public final class ProvideGridPresenterFactory implements K4.d_2<HeaderPresenter> {
   private final K4.g_2<ResourceProvider> stringsProvider;
   private final K4.g_2<DataPresenter> requestProvider;
   private final PresenterModule module;
   private final K4.g_2<Locale> localeProvider;

   /**
    * The constructor takes the request, strings and locale providers in that order, and create()
    * matches it.
    */
   public ProvideGridPresenterFactory(PresenterModule module, K4.g_2<DataPresenter> requestProvider, K4.g_2<ResourceProvider> stringsProvider, K4.g_2<Locale> localeProvider) {
      this.module = module;
      this.requestProvider = requestProvider;
      this.stringsProvider = stringsProvider;
      this.localeProvider = localeProvider;
   }

   public static ProvideGridPresenterFactory create(PresenterModule module, K4.g_2<DataPresenter> requestProvider, K4.g_2<ResourceProvider> stringsProvider, K4.g_2<Locale> localeProvider) {
      return new ProvideGridPresenterFactory(module, requestProvider, stringsProvider, localeProvider);
   }

   /**
    * Static path for arguments already in hand. The module result is passed through K4.f_2.d
    * before it is returned.
    */
   public static HeaderPresenter proxyProvideLocaleFormatter(PresenterModule module, DataPresenter dataPresenter, ResourceProvider resourceProvider, Locale locale) {
      HeaderPresenter presenter = K4.f_2.d(module.provideGridPresenter(dataPresenter, resourceProvider, locale));
      return presenter;
   }

   @Override
   public HeaderPresenter get() {
      return proxyProvideLocaleFormatter(this.module, this.requestProvider.get(), this.stringsProvider.get(), this.localeProvider.get());
   }
}
