/*
 * Creates a DataInteractor from an Api and a SchedulerSet through
 * PresenterModule.provideInteractor. get() resolves settingsProvider for the Api and then
 * policyProvider for the schedulers. It then calls the static proxyProvideNetwork, which runs the
 * module result through K4.f_2.d.
 */
package app.di;

import app.common.SchedulerSet;
import app.info.Api;
import app.profile.DataInteractor;

public final class ProvideInteractorFactory implements K4.d_2<DataInteractor> {
   private final K4.g_2<Api> settingsProvider;
   private final K4.g_2<SchedulerSet> policyProvider;
   private final PresenterModule module;

   /**
    * The providers arrive as module, Api provider, SchedulerSet provider, and create() forwards
    * them unchanged in the same order.
    */
   public ProvideInteractorFactory(PresenterModule module, K4.g_2<Api> settingsProvider, K4.g_2<SchedulerSet> policyProvider) {
      this.module = module;
      this.settingsProvider = settingsProvider;
      this.policyProvider = policyProvider;
   }

   public static ProvideInteractorFactory create(PresenterModule module, K4.g_2<Api> settingsProvider, K4.g_2<SchedulerSet> policyProvider) {
      return new ProvideInteractorFactory(module, settingsProvider, policyProvider);
   }

   public static DataInteractor proxyProvideNetwork(PresenterModule module, Api api, SchedulerSet schedulers) {
      DataInteractor interactor = K4.f_2.d(module.provideInteractor(api, schedulers));
      return interactor;
   }

   @Override
   public DataInteractor get() {
      return proxyProvideNetwork(this.module, this.settingsProvider.get(), this.policyProvider.get());
   }
}
