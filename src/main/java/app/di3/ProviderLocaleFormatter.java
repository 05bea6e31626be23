/*
 * Creates a LocaleFormatter for a Locale: get() reads the Locale from the stored source, and
 * provide hands it to AppComponent.provideLocaleFormatter, returning the value after K4.f_2.d.
 */
package app.di3;

import app.core.LocaleFormatter;

import java.util.Locale;

public final class ProviderLocaleFormatter implements K4.d_2<LocaleFormatter> {
   private final AppComponent component;

   private final K4.g_2<Locale> provider;

   public ProviderLocaleFormatter(AppComponent component, K4.g_2<Locale> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderLocaleFormatter create(AppComponent component, K4.g_2<Locale> provider) {
      return new ProviderLocaleFormatter(component, provider);
   }

   public static LocaleFormatter provide(AppComponent component, Locale provider) {
      return K4.f_2.d(component.provideLocaleFormatter(provider));
   }

   /**
    * The Locale is read at call time, so if the source returns a different Locale, that one is
    * what reaches the component.
    */
   @Override
public LocaleFormatter get() {
      return provide(component, provider.get());
   }
}
