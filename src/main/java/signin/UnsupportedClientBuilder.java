package signin;

import android.content.Context;
import android.os.Looper;

/**
 * Builder for SignIn.INTERNAL_API; it never returns a client.
 */
final class UnsupportedClientBuilder extends m0.a_2.a_3 {
   @Override
   public final m0.a_2.f_2 a(Context context, Looper looper, o0.d_2 clientSettings, Object options, m0.f_2.a_2 connectionCallbacks, m0.f_2.b_2 connectionFailedListener) {
      UnsupportedOptions unsupportedOptions = (UnsupportedOptions)options;
      // Building a client for the internal API always fails.
      throw null;
   }
}
