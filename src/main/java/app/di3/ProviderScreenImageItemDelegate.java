/*
 * Converts a ScreenImagePresenter into an ItemDelegate<?, ?>: get() pulls the presenter from the
 * stored source, then provide passes it to AppComponent.provideScreenImageItemDelegate and returns
 * what comes back after K4.f_2.d.
 */
package app.di3;

import app.list.adapter.ItemDelegate;

import screenimage.ScreenImagePresenter;

public final class ProviderScreenImageItemDelegate implements K4.d_2<ItemDelegate<?, ?>> {
   private final AppComponent component;

   private final K4.g_2<ScreenImagePresenter> provider;

   public ProviderScreenImageItemDelegate(AppComponent component, K4.g_2<ScreenImagePresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderScreenImageItemDelegate create(AppComponent component,
                                   K4.g_2<ScreenImagePresenter> provider) {
      return new ProviderScreenImageItemDelegate(component, provider);
   }

   /**
    * get() makes this same call, so any change to how the delegate is obtained belongs here rather
    * than in get().
    */
   public static ItemDelegate<?, ?> provide(AppComponent component,
                                            ScreenImagePresenter provider) {
      return K4.f_2.d(component.provideScreenImageItemDelegate(provider));
   }

   @Override
public ItemDelegate<?, ?> get() {
      return provide(component, provider.get());
   }
}
