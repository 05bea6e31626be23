/*
 * Produces an ItemDelegate<?, ?> from a SubmitItemPresenter: get() takes the presenter from the
 * source, and provide passes it to AppComponent.provideSubmitItemDelegate, returning the value
 * after K4.f_2.d.
 */
package app.di3;

import app.list.adapter.ItemDelegate;

import submit.list.SubmitItemPresenter;

public final class ProviderSubmitItemDelegate implements K4.d_2<ItemDelegate<?, ?>> {
   private final AppComponent component;

   private final K4.g_2<SubmitItemPresenter> provider;

   public ProviderSubmitItemDelegate(AppComponent component, K4.g_2<SubmitItemPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderSubmitItemDelegate create(AppComponent component, K4.g_2<SubmitItemPresenter> provider) {
      return new ProviderSubmitItemDelegate(component, provider);
   }

   public static ItemDelegate<?, ?> provide(AppComponent component, SubmitItemPresenter provider) {
      return K4.f_2.d(component.provideSubmitItemDelegate(provider));
   }

   /**
    * Its input type is the output of ProviderSubmitItemPresenter.
    */
   @Override
public ItemDelegate<?, ?> get() {
      return provide(component, provider.get());
   }
}
