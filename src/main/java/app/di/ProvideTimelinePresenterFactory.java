/*
 * Creates a TimelinePresenter from a DataPresenter through
 * PresenterModule.provideTimelinePresenter. get() pulls the DataPresenter from requestProvider
 * each time and delegates to proxyProvideRequest.
 */
package app.di;

import app.profile.DataPresenter;
import app.timeline.TimelinePresenter;

public final class ProvideTimelinePresenterFactory implements K4.d_2<TimelinePresenter> {
   private final PresenterModule module;
   private final K4.g_2<DataPresenter> requestProvider;

   public ProvideTimelinePresenterFactory(PresenterModule module, K4.g_2<DataPresenter> requestProvider) {
      this.module = module;
      this.requestProvider = requestProvider;
   }

   public static ProvideTimelinePresenterFactory create(PresenterModule module, K4.g_2<DataPresenter> requestProvider) {
      return new ProvideTimelinePresenterFactory(module, requestProvider);
   }

   /**
    * Static entry for an existing DataPresenter. Like the other DataPresenter-based factories
    * here, it calls the module afresh and keeps nothing.
    */
   public static TimelinePresenter proxyProvideRequest(PresenterModule module, DataPresenter dataPresenter) {
      TimelinePresenter presenter = K4.f_2.d(module.provideTimelinePresenter(dataPresenter));
      return presenter;
   }

   @Override
   public TimelinePresenter get() {
      return proxyProvideRequest(this.module, this.requestProvider.get());
   }
}
