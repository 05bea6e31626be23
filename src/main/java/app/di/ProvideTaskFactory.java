/*
 * Turns a ListPresenter into an ItemDelegate with PresenterModule.provideListBlueprint, resolving
 * taskProvider on every get().
 */
package app.di;

import app.list.adapter.ItemDelegate;

import app.list.ListPresenter;

public final class ProvideTaskFactory implements K4.d_2<ItemDelegate<?, ?>> {
   private final PresenterModule module;
   private final K4.g_2<ListPresenter> taskProvider;

   public ProvideTaskFactory(PresenterModule module, K4.g_2<ListPresenter> taskProvider) {
      this.module = module;
      this.taskProvider = taskProvider;
   }

   public static ProvideTaskFactory create(PresenterModule module, K4.g_2<ListPresenter> taskProvider) {
      return new ProvideTaskFactory(module, taskProvider);
   }

   /**
    * ListPresenter is the type that ProvideListPresenterFactory builds. The module's return value
    * is run through K4.f_2.d before it is handed back.
    */
   public static ItemDelegate<?, ?> proxyProvideTask(PresenterModule module, ListPresenter listPresenter) {
      ItemDelegate<?, ?> blueprint = K4.f_2.d(module.provideListBlueprint(listPresenter));
      return blueprint;
   }

   @Override
   public ItemDelegate<?, ?> get() {
      return proxyProvideTask(this.module, this.taskProvider.get());
   }
}
