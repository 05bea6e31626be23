/*
 * Produces an ItemDelegate<?, ?> from a SelectCategoryPresenter via
 * AppComponent.provideCategoryItemDelegate; get() fetches the presenter from its source first,
 * then delegates to the static provide.
 */
package app.di3;

import app.list.adapter.ItemDelegate;

import app.selectcategory.SelectCategoryPresenter;

public final class ProviderCategoryItemDelegate implements K4.d_2<ItemDelegate<?, ?>> {
   private final AppComponent component;

   private final K4.g_2<SelectCategoryPresenter> provider;

   public ProviderCategoryItemDelegate(AppComponent component, K4.g_2<SelectCategoryPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderCategoryItemDelegate create(AppComponent component, K4.g_2<SelectCategoryPresenter> provider) {
      return new ProviderCategoryItemDelegate(component, provider);
   }

   /**
    * The presenter argument can come from ProviderCategoryItemPresenter or
    * ProviderSelectCategoryPresenter, since both yield SelectCategoryPresenter through different
    * component methods.
    */
   public static ItemDelegate<?, ?> provide(AppComponent component, SelectCategoryPresenter provider) {
      return K4.f_2.d(component.provideCategoryItemDelegate(provider));
   }

   @Override
public ItemDelegate<?, ?> get() {
      return provide(component, provider.get());
   }
}
