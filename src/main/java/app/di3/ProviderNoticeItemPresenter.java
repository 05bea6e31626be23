/*
 * Gets a NoticePresenter from AppComponent.provideNoticeItemPresenter, passing it the
 * UploadPresenter that get() reads from the stored source; the static provide returns the
 * component result after K4.f_2.d, and its output type is what ProviderNoticeItemDelegate
 * consumes.
 */
package app.di3;

import com.mirorix.appsend.screen.upload.UploadPresenter;

import notice.NoticePresenter;

/**
 * Builds a NoticePresenter bound to the UploadPresenter.
 */
public final class ProviderNoticeItemPresenter implements K4.d_2<NoticePresenter> {
   private final AppComponent component;

   private final K4.g_2<UploadPresenter> provider;

   public ProviderNoticeItemPresenter(AppComponent component, K4.g_2<UploadPresenter> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderNoticeItemPresenter create(AppComponent component, K4.g_2<UploadPresenter> provider) {
      return new ProviderNoticeItemPresenter(component, provider);
   }

   public static NoticePresenter provide(AppComponent component, UploadPresenter provider) {
      return K4.f_2.d(component.provideNoticeItemPresenter(provider));
   }

   @Override
public NoticePresenter get() {
      return provide(component, provider.get());
   }
}
