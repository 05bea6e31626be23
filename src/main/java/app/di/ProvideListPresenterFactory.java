/*
 * Yields a ListPresenter by passing a DataPresenter from requestProvider to
 * PresenterModule.provideListPresenter. The module is called again on each get().
 */
package app.di;

import app.list.ListPresenter;
import app.profile.DataPresenter;

public final class ProvideListPresenterFactory implements K4.d_2<ListPresenter> {
   private final PresenterModule module;
   private final K4.g_2<DataPresenter> requestProvider;

   public ProvideListPresenterFactory(PresenterModule module, K4.g_2<DataPresenter> requestProvider) {
      this.module = module;
      this.requestProvider = requestProvider;
   }

   public static ProvideListPresenterFactory create(PresenterModule module, K4.g_2<DataPresenter> requestProvider) {
      return new ProvideListPresenterFactory(module, requestProvider);
   }

   /**
    * Static variant for a DataPresenter already in hand. The result goes through K4.f_2.d before
    * it is returned, and the factory keeps no copy of it.
    */
   public static ListPresenter proxyProvideConfig(PresenterModule module, DataPresenter dataPresenter) {
      ListPresenter presenter = K4.f_2.d(module.provideListPresenter(dataPresenter));
      return presenter;
   }

   @Override
   public ListPresenter get() {
      return proxyProvideConfig(this.module, this.requestProvider.get());
   }
}
