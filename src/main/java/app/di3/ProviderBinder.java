/*
 * Turns a set of ItemDelegate values into a Binder: get() reads the whole set from the stored
 * source, and provide passes it to AppComponent.provideBinder, returning what K4.f_2.d gives back.
 */
package app.di3;

import app.list.adapter.Binder;

import app.list.adapter.ItemDelegate;

import java.util.Set;

public final class ProviderBinder implements K4.d_2<Binder> {
   private final AppComponent component;

   private final K4.g_2<Set<ItemDelegate<?, ?>>> provider;

   public ProviderBinder(AppComponent component, K4.g_2<Set<ItemDelegate<?, ?>>> provider) {
      this.component = component;
      this.provider = provider;
   }

   public static ProviderBinder create(AppComponent component,
                                  K4.g_2<Set<ItemDelegate<?, ?>>> provider) {
      return new ProviderBinder(component, provider);
   }

   /**
    * The element type ItemDelegate<?, ?> is the type each item-delegate provider in this package
    * yields, so any of their products can go into this set.
    */
   public static Binder provide(AppComponent component, Set<ItemDelegate<?, ?>> provider) {
      return K4.f_2.d(component.provideBinder(provider));
   }

   @Override
public Binder get() {
      return provide(component, provider.get());
   }
}
