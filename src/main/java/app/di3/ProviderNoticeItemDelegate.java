/*
 * Turns a NoticePresenter into an ItemDelegate<?, ?> through
 * AppComponent.provideNoticeItemDelegate; get() fetches the presenter from the stored source and
 * forwards it to the static provide.
 */
package app.di3;

import app.list.adapter.ItemDelegate;

import notice.NoticePresenter;

public final class ProviderNoticeItemDelegate implements K4.d_2<ItemDelegate<?, ?>> {
   private final AppComponent component;

   private final K4.g_2<NoticePresenter> provider;

   public ProviderNoticeItemDelegate(AppComponent component, K4.g_2<NoticePresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderNoticeItemDelegate create(AppComponent component, K4.g_2<NoticePresenter> provider) {
      return new ProviderNoticeItemDelegate(component, provider);
   }

   /**
    * Wraps an existing NoticePresenter; the result passes through K4.f_2.d.
    */
   public static ItemDelegate<?, ?> provide(AppComponent component, NoticePresenter provider) {
      return K4.f_2.d(component.provideNoticeItemDelegate(provider));
   }

   /**
    * The source is read before the component is consulted, so an exception from that source
    * propagates before provideNoticeItemDelegate runs.
    */
   @Override
public ItemDelegate<?, ?> get() {
      return provide(component, provider.get());
   }
}
