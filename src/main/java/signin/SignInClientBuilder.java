/*
 * Builds the client for SignIn.API. It casts options to SignInOptions, so any other type fails the
 * cast, then constructs a B0.a_2 from the context, looper, settings, callbacks and
 * B0.a_2.j0(clientSettings).
 */
package signin;

import android.content.Context;
import android.os.Looper;

final class SignInClientBuilder extends m0.a_2.a_3 {
   @Override
   public final m0.a_2.f_2 a(Context context, Looper looper, o0.d_2 clientSettings, Object options, m0.f_2.a_2 connectionCallbacks, m0.f_2.b_2 connectionFailedListener) {
      SignInOptions signInOptions = (SignInOptions)options;
      return new B0.a_2(context, looper, true, clientSettings, B0.a_2.j0(clientSettings), connectionCallbacks, connectionFailedListener);
   }
}
