/*
 * Static registry that pairs two named sign-in APIs, SignIn.API and SignIn.INTERNAL_API, each with
 * its own client key and client builder. It also holds the profile and email OAuth scopes.
 */
package signin;

import com.google.android.gms.common.api.Scope;

public final class SignInApi {
   public static final m0.a_2.g_2<B0.a_2> clientKey = new m0.a_2.g_2<>();
   public static final m0.a_2.g_2<B0.a_2> internalClientKey = new m0.a_2.g_2<>();
   public static final m0.a_2.a_3<B0.a_2, SignInOptions> clientBuilder = new SignInClientBuilder();
   /**
    * Package-private, so only code in the signin package can reach this builder directly.
    */
   static final m0.a_2.a_3<B0.a_2, UnsupportedOptions> internalClientBuilder = new UnsupportedClientBuilder();
   public static final Scope profileScope = new Scope("profile");
   public static final Scope emailScope = new Scope("email");
   public static final m0.a_2<SignInOptions> api = new m0.a_2<>("SignIn.API", clientBuilder, clientKey);
   public static final m0.a_2<UnsupportedOptions> internalApi = new m0.a_2<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
}
