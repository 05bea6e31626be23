/*
 * Wraps a HeaderPresenter from app.member.header in an ItemDelegate through
 * PresenterModule.provideGridBlueprint, resolving formatterProvider on every get().
 */
package app.di;

import app.list.adapter.ItemDelegate;

import app.member.header.HeaderPresenter;

public final class ProvideFormatterFactory implements K4.d_2<ItemDelegate<?, ?>> {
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
    * This HeaderPresenter is the app.member.header type, not the app.appitem type that
    * ProvideMapperFactory uses. Despite the shared simple name, the two are distinct types and
    * cannot be swapped here.
    */
   public static ItemDelegate<?, ?> proxyProvideFormatter(PresenterModule module, HeaderPresenter headerPresenter) {
      ItemDelegate<?, ?> blueprint = K4.f_2.d(module.provideGridBlueprint(headerPresenter));
      return blueprint;
   }

   @Override
   public ItemDelegate<?, ?> get() {
      return proxyProvideFormatter(this.module, this.formatterProvider.get());
   }
}
