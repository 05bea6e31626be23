package app.di;

import java.util.Set;

/**
 * Provider for the item binder, built from the set of all blueprints.
 */
public final class ProvideInterceptorSetFactory implements K4.d_2<U.a_2> {
   private final PresenterModule module;
   private final K4.g_2<Set<W.b_2<?, ?>>> interceptorSetProvider;

   public ProvideInterceptorSetFactory(PresenterModule module, K4.g_2<Set<W.b_2<?, ?>>> interceptorSetProvider) {
      this.module = module;
      this.interceptorSetProvider = interceptorSetProvider;
   }

   public static ProvideInterceptorSetFactory create(PresenterModule module, K4.g_2<Set<W.b_2<?, ?>>> interceptorSetProvider) {
      return new ProvideInterceptorSetFactory(module, interceptorSetProvider);
   }

   /**
    * The binder receives the whole blueprint set; a blueprint missing from the set will not be
    * part of the binder.
    */
   public static U.a_2 proxyProvideInterceptorSet(PresenterModule module, Set<W.b_2<?, ?>> blueprints) {
      U.a_2 itemBinder = K4.f_2.d(module.provideBinder(blueprints));
      return itemBinder;
   }

   @Override
   public U.a_2 get() {
      // The set is fetched on each call.
      return proxyProvideInterceptorSet(this.module, this.interceptorSetProvider.get());
   }
}
