/*
 * Assembles a DataPresenter with PresenterModule.provideDataPresenter from a DataInteractor, a
 * DataConverter, an AdapterPresenter and a SchedulerSet. Three providers are resolved on every
 * get(). The AdapterPresenter provider is instead wrapped by K4.c_2.b and passed as a J4.a_2.
 */
package app.di;

import app.list.adapter.AdapterPresenter;

import app.common.SchedulerSet;
import app.profile.DataConverter;
import app.profile.DataInteractor;
import app.profile.DataPresenter;

public final class ProvideDataPresenterFactory implements K4.d_2<DataPresenter> {
   private final K4.g_2<AdapterPresenter> interceptorProvider;
   private final PresenterModule module;
   private final K4.g_2<DataInteractor> responseProvider;
   private final K4.g_2<DataConverter> cacheProvider;
   private final K4.g_2<SchedulerSet> policyProvider;

   /**
    * The parameters come in the order module, DataInteractor, DataConverter, AdapterPresenter,
    * SchedulerSet, which differs from the order the fields are declared in. create() uses this
    * same order.
    */
   public ProvideDataPresenterFactory(PresenterModule module, K4.g_2<DataInteractor> responseProvider, K4.g_2<DataConverter> cacheProvider, K4.g_2<AdapterPresenter> interceptorProvider, K4.g_2<SchedulerSet> policyProvider) {
      this.module = module;
      this.responseProvider = responseProvider;
      this.cacheProvider = cacheProvider;
      this.interceptorProvider = interceptorProvider;
      this.policyProvider = policyProvider;
   }

   public static ProvideDataPresenterFactory create(PresenterModule module, K4.g_2<DataInteractor> responseProvider, K4.g_2<DataConverter> cacheProvider, K4.g_2<AdapterPresenter> interceptorProvider, K4.g_2<SchedulerSet> policyProvider) {
      return new ProvideDataPresenterFactory(module, responseProvider, cacheProvider, interceptorProvider, policyProvider);
   }

   public static DataPresenter proxyProvideSession(PresenterModule module, DataInteractor interactor, DataConverter converter, J4.a_2<AdapterPresenter> adapterPresenter, SchedulerSet schedulers) {
      DataPresenter presenter = K4.f_2.d(module.provideDataPresenter(interactor, converter, adapterPresenter, schedulers));
      return presenter;
   }

   @Override
   public DataPresenter get() {
      // Arguments are evaluated left to right, so responseProvider is queried before cacheProvider
      // and policyProvider. interceptorProvider itself is never queried here.
      return proxyProvideSession(this.module, this.responseProvider.get(), this.cacheProvider.get(), K4.c_2.b(this.interceptorProvider), this.policyProvider.get());
   }
}
