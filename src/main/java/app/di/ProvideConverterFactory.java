/*
 * Produces a DataConverter from PresenterModule.provideConverter, which takes no inputs. get() and
 * the static proxyProvideCache both reach that same module call and K4.f_2.d.
 */
package app.di;

import app.profile.DataConverter;

public final class ProvideConverterFactory implements K4.d_2<DataConverter> {
   private final PresenterModule module;

   public ProvideConverterFactory(PresenterModule module) {
      this.module = module;
   }

   public static ProvideConverterFactory create(PresenterModule module) {
      return new ProvideConverterFactory(module);
   }

   public static DataConverter proxyProvideCache(PresenterModule module) {
      DataConverter converter = K4.f_2.d(module.provideConverter());
      return converter;
   }

   @Override
   public DataConverter get() {
      return proxyProvideCache(this.module);
   }
}
