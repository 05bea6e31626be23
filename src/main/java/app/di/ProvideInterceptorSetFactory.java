/*
 * Builds a Binder from a whole set of ItemDelegates through PresenterModule.provideBinder, taking
 * the set from one provider on every get(). Binder is the input that ProvideAdapterFactory,
 * ProvideHandlerFactory and ProvideBinderFactory consume.
 */
package app.di;

import app.list.adapter.Binder;
import app.list.adapter.ItemDelegate;

import java.util.Set;

public final class ProvideInterceptorSetFactory implements K4.d_2<Binder> {
   private final PresenterModule module;
   private final K4.g_2<Set<ItemDelegate<?, ?>>> interceptorSetProvider;

   public ProvideInterceptorSetFactory(PresenterModule module, K4.g_2<Set<ItemDelegate<?, ?>>> interceptorSetProvider) {
      this.module = module;
      this.interceptorSetProvider = interceptorSetProvider;
   }

   public static ProvideInterceptorSetFactory create(PresenterModule module, K4.g_2<Set<ItemDelegate<?, ?>>> interceptorSetProvider) {
      return new ProvideInterceptorSetFactory(module, interceptorSetProvider);
   }

   /**
    * The set is handed over as is, so its contents are whatever the provider returned.
    */
   public static Binder proxyProvideInterceptorSet(PresenterModule module, Set<ItemDelegate<?, ?>> blueprints) {
      Binder itemBinder = K4.f_2.d(module.provideBinder(blueprints));
      return itemBinder;
   }

   @Override
   public Binder get() {
      return proxyProvideInterceptorSet(this.module, this.interceptorSetProvider.get());
   }
}
