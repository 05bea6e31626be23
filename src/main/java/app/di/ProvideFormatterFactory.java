package app.di;

import app.member.header.HeaderPresenter;

/**
 * Provider for the grid blueprint; this header presenter type is the member header one, not the
 * one in app.header.
 */
public final class ProvideFormatterFactory implements K4.d_2<W.b_2<?, ?>> {
   private final PresenterModule module;
   private final K4.g_2<HeaderPresenter> formatterProvider;

   public ProvideFormatterFactory(PresenterModule module, K4.g_2<HeaderPresenter> formatterProvider) {
      this.module = module;
      this.formatterProvider = formatterProvider;
   }

   public static ProvideFormatterFactory create(PresenterModule module, K4.g_2<HeaderPresenter> formatterProvider) {
      return new ProvideFormatterFactory(module, formatterProvider);
   }

   /**
    * The module result passes through a check before return.
    */
   public static W.b_2<?, ?> proxyProvideFormatter(PresenterModule module, HeaderPresenter headerPresenter) {
      W.b_2<?, ?> blueprint = K4.f_2.d(module.provideGridBlueprint(headerPresenter));
      return blueprint;
   }

   @Override
   public W.b_2<?, ?> get() {
      // The presenter is fetched on every call.
      return proxyProvideFormatter(this.module, this.formatterProvider.get());
   }
}
