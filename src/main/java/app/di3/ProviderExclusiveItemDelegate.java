/*
 * Maps an ExclusiveItemPresenter to an ItemDelegate<?, ?>; get() resolves the presenter from the
 * stored source, then provide calls AppComponent.provideExclusiveItemDelegate and returns its
 * value after K4.f_2.d.
 */
package app.di3;

import app.exclusive.ExclusiveItemPresenter;

import app.list.adapter.ItemDelegate;

public final class ProviderExclusiveItemDelegate implements K4.d_2<ItemDelegate<?, ?>> {
   private final AppComponent component;

   private final K4.g_2<ExclusiveItemPresenter> provider;

   public ProviderExclusiveItemDelegate(AppComponent component, K4.g_2<ExclusiveItemPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderExclusiveItemDelegate create(AppComponent component, K4.g_2<ExclusiveItemPresenter> provider) {
      return new ProviderExclusiveItemDelegate(component, provider);
   }

   /**
    * Callers that already hold an ExclusiveItemPresenter, such as one made by
    * ProviderExclusiveItemPresenter.provide, can call this directly without building an instance.
    */
   public static ItemDelegate<?, ?> provide(AppComponent component,
                                            ExclusiveItemPresenter provider) {
      return K4.f_2.d(component.provideExclusiveItemDelegate(provider));
   }

   @Override
public ItemDelegate<?, ?> get() {
      return provide(component, provider.get());
   }
}
