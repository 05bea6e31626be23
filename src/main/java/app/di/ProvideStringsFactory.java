/*
 * Creates a ResourceProvider from an Android Context and a RelativeTimeFormatter through
 * PresenterModule.provideResourceProvider. On every call, get() resolves contextProvider first and
 * clientProvider second, then hands both to the static proxyProvideStrings.
 */
package app.di;

import android.content.Context;

import app.info.RelativeTimeFormatter;
import app.member.header.ResourceProvider;

public final class ProvideStringsFactory implements K4.d_2<ResourceProvider> {
   private final K4.g_2<RelativeTimeFormatter> clientProvider;
   private final K4.g_2<Context> contextProvider;
   private final PresenterModule module;

   /**
    * The constructor order is module, Context provider, formatter provider, and create() keeps it.
    */
   public ProvideStringsFactory(PresenterModule module, K4.g_2<Context> contextProvider, K4.g_2<RelativeTimeFormatter> clientProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.clientProvider = clientProvider;
   }

   public static ProvideStringsFactory create(PresenterModule module, K4.g_2<Context> contextProvider, K4.g_2<RelativeTimeFormatter> clientProvider) {
      return new ProvideStringsFactory(module, contextProvider, clientProvider);
   }

   /**
    * The ResourceProvider built here is the type that ProvideGridPresenterFactory consumes. The
    * module result passes through K4.f_2.d before it is returned.
    */
   public static ResourceProvider proxyProvideStrings(PresenterModule module, Context context, RelativeTimeFormatter timeFormatter) {
      ResourceProvider resourceProvider = K4.f_2.d(module.provideResourceProvider(context, timeFormatter));
      return resourceProvider;
   }

   @Override
   public ResourceProvider get() {
      return proxyProvideStrings(this.module, this.contextProvider.get(), this.clientProvider.get());
   }
}
