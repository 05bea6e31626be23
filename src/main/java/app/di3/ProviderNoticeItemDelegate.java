package app.di3;

import app.list.adapter.ItemDelegate;

import app.notice.NoticeItemPresenter;

/**
 * Exposes the notice row delegate as a wildcard ItemDelegate.
 */
public final class ProviderNoticeItemDelegate implements K4.d_2<ItemDelegate<?, ?>> {
   private final AppComponent component;

   private final K4.g_2<NoticeItemPresenter> provider;

   public ProviderNoticeItemDelegate(AppComponent component, K4.g_2<NoticeItemPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   /**
    * Stores the presenter provider without resolving it.
    */
   public static ProviderNoticeItemDelegate create(AppComponent component, K4.g_2<NoticeItemPresenter> provider) {
      return new ProviderNoticeItemDelegate(component, provider);
   }

   /**
    * Wraps an existing NoticeItemPresenter; the result passes through K4.f_2.d.
    */
   public static ItemDelegate<?, ?> provide(AppComponent component, NoticeItemPresenter provider) {
      return K4.f_2.d(component.provideNoticeItemDelegate(provider));
   }

   @Override
public ItemDelegate<?, ?> get() {
      return provide(component, provider.get());
   }
}
